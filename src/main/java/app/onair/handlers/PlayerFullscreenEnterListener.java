package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.PlayerActivity;

/** Swaps to landscape-fill (resize mode 3): flip the toggle buttons and lock landscape. */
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
        // 0 is SCREEN_ORIENTATION_LANDSCAPE.
        activity.setRequestedOrientation(0);
        // ExoPlayer resize mode 3 is RESIZE_MODE_FILL, which stretches to the view.
        activity.playerView.setResizeMode(3);
    }
}
