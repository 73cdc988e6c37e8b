package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTActivity;

/**
 * Hides the controls and removes any hideControls that is still queued.
 */
public final class YtActivityHideRunnable implements Runnable {
    public final YTActivity activity;

    @Override
    public final void run() {
        activity.setControlsVisibility(View.GONE, true);
        // Removing the runnable after hiding stops an older queued copy from running again.
        activity.hideHandler.removeCallbacks(activity.hideControls);
    }

    public YtActivityHideRunnable(YTActivity activity) {
        this.activity = activity;
    }
}
