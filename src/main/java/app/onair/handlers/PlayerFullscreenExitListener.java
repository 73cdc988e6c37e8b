/*
 * Click handler for PlayerActivity's exit-fullscreen button. It hides the player controls and
 * swaps which fullscreen button is visible. It then requests landscape and sets the player view
 * back to fitting the video inside the view.
 */
package app.onair.handlers;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.obrotix.onair.PlayerActivity;

/** Swaps to landscape-fit: flip the toggle buttons and lock landscape. */
public final class PlayerFullscreenExitListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerFullscreenExitListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setControlsVisible(View.GONE, true);
        // Shows the enter button and hides the exit button, the reverse of
        // PlayerFullscreenEnterListener.
        activity.fullScreenExitButton.setVisibility(View.GONE);
        activity.fullScreenEnterButton.setVisibility(View.VISIBLE);
        // This is the same landscape the enter listener requests, so leaving fullscreen does not
        // rotate back to portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // RESIZE_MODE_FIT letterboxes rather than crops.
        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }
}
