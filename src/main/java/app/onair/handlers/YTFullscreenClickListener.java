package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTActivity;

public final class YTFullscreenClickListener implements View.OnClickListener {

    private final YTActivity activity;

    public YTFullscreenClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.pController(8, true);
        this.activity.sc_fullbtn.setVisibility(8);
        // 0 is View.VISIBLE, so the exit button replaces the hidden full button.
        this.activity.sc_fullExit.setVisibility(0);
        this.activity.setRequestedOrientation(0);
        // Mode 3 is RESIZE_MODE_FILL: the video stretches to the view and ignores its aspect
        // ratio.
        this.activity.playerView.setResizeMode(3);
    }
}
