package app.onair.handlers;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.obrotix.onair.YTActivity;

public final class YTFullscreenClickListener implements View.OnClickListener {

    private final YTActivity activity;

    public YTFullscreenClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setControlsVisibility(View.GONE, true);
        this.activity.fillButton.setVisibility(View.GONE);
        // The exit button replaces the hidden fill button.
        this.activity.fitButton.setVisibility(View.VISIBLE);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The video stretches to the view and ignores its aspect ratio.
        this.activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }
}
