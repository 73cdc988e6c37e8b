package app.onair.handlers;

import com.obrotix.onair.YTMini;

public final class YTMiniHideRunnable implements Runnable {

    private final YTMini activity;

    public YTMiniHideRunnable(YTMini activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.modeLayout.setVisibility(8);
        // Drops any still-queued posts of hideRunnable, so the hide does not run again.
        this.activity.handler.removeCallbacks(this.activity.hideRunnable);
    }
}
