package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.PlayerActivity;

/** Swaps to landscape-fit (resize mode 0): flip the toggle buttons and lock landscape. */
public final class PlayerFullscreenExitListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerFullscreenExitListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setControlsVisible(View.GONE, true);
        // Shows the enter button and hides the exit button, the reverse of
        // PlayerFullscreenEnterListener.
        activity.fullScreenExitButton.setVisibility(View.GONE);
        activity.fullScreenEnterButton.setVisibility(View.VISIBLE);
        // 0 is SCREEN_ORIENTATION_LANDSCAPE.
        activity.setRequestedOrientation(0);
        // ExoPlayer resize mode 0 is RESIZE_MODE_FIT, which letterboxes rather than crops.
        activity.playerView.setResizeMode(0);
    }
}
