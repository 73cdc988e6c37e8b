/*
 * Delayed task that MiniShowModeClickListener posts on the mini player's handler. When it runs, it
 * hides MiniActivity's mode layout.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.MiniActivity;

public final class MiniHideModeRunnable implements Runnable {

    private final MiniActivity activity;

    public MiniHideModeRunnable(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE, so the layout takes no space until the next click shows it.
        this.activity.modeLayout.setVisibility(View.GONE);
        // Drops any still-queued posts of hideModeTask, so the hide does not run again.
        this.activity.handler.removeCallbacks(this.activity.hideModeTask);
    }
}
