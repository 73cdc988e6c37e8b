package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.PlayerActivity;

/**
 * Hides the player controls, then cancels any still-queued hideControlsTask so it does not fire
 * again.
 */
public final class PlayerHideRunnable implements Runnable {
    public final PlayerActivity playerActivity;

    public PlayerHideRunnable(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public final void run() {
        playerActivity.setControlsVisible(View.GONE, true);
        // Recorded as hidden, so the next tap shows the bars instead of hiding them again.
        playerActivity.controlsShown = false;
        playerActivity.handler.removeCallbacks(playerActivity.hideControlsTask);
    }
}
