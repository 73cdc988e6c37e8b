package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTMini;

public final class YTMiniHideRunnable implements Runnable {

    private final YTMini activity;

    public YTMiniHideRunnable(YTMini activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.modeView.setVisibility(View.GONE);
        // Drops any still-queued posts of stopTapping, so the hide does not run again.
        this.activity.hold.removeCallbacks(this.activity.stopTapping);
    }
}
