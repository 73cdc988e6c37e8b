/*
 * Click handler for PlayerActivity's enter-fullscreen button. It hides the player controls and
 * swaps which fullscreen button is visible. It then requests landscape and sets the player view to
 * stretch the video over the whole view.
 */
package app.onair.handlers;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.obrotix.onair.PlayerActivity;

/** Swaps to landscape-fill: flip the toggle buttons and lock landscape. */
public final class PlayerFullscreenEnterListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerFullscreenEnterListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setControlsVisible(View.GONE, true);
        // Shows the exit button and hides the enter button, the reverse of
        // PlayerFullscreenExitListener.
        activity.fullScreenEnterButton.setVisibility(View.GONE);
        activity.fullScreenExitButton.setVisibility(View.VISIBLE);
        // The exit listener requests the same landscape orientation, so toggling between the two
        // changes only the resize mode and the button visibility.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // RESIZE_MODE_FILL stretches to the view.
        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }
}
