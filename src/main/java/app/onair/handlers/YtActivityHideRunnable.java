package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTActivity;

/**
 * Hides the controls and removes any stopTapping that is still queued.
 */
public final class YtActivityHideRunnable implements Runnable {
    public final YTActivity activity;

    @Override
    public final void run() {
        activity.pController(View.GONE, true);
        // Removing the runnable after hiding stops an older queued copy from running again.
        activity.hold.removeCallbacks(activity.stopTapping);
    }

    public YtActivityHideRunnable(YTActivity activity) {
        this.activity = activity;
    }
}
