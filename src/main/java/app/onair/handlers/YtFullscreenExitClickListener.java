/*
 * Click handler for YTActivity's fit button. It hides the controls and swaps the fit and fill
 * buttons, so only the other one can be pressed next. It then switches the player view to fit mode
 * in a fixed landscape orientation.
 */
package app.onair.handlers;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.obrotix.onair.YTActivity;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Hides controls, swaps in the full button, locks landscape and fits the video inside the view.
 */
public final class YtFullscreenExitClickListener implements View.OnClickListener {
    public final YTActivity activity;

    public YtFullscreenExitClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setControlsVisibility(View.GONE, true);
        this.activity.fitButton.setVisibility(View.GONE);
        this.activity.fillButton.setVisibility(View.VISIBLE);
        // This is fixed landscape, so the screen does not follow sensor rotation while it is set.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // RESIZE_MODE_FIT keeps the video's aspect ratio and leaves bars wherever it differs from
        // the view's.
        this.activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }
}
