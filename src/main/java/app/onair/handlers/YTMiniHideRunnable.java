package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTMini;

public final class YTMiniHideRunnable implements Runnable {

    private final YTMini ytMini;

    public YTMiniHideRunnable(YTMini ytMini) {
        this.ytMini = ytMini;
    }

    @Override
    public final void run() {
        this.ytMini.modeView.setVisibility(View.GONE);
        // Drops any still-queued posts of hideModeBar, so the hide does not run again.
        this.ytMini.hideHandler.removeCallbacks(this.ytMini.hideModeBar);
    }
}
