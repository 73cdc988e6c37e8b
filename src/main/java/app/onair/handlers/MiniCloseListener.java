package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import com.obrotix.onair.MiniActivity;

/** Tears down the mini-player: stop the player, remove the floating view, and stop the service. */
public final class MiniCloseListener implements View.OnClickListener {

    public final MiniActivity activity;

    public MiniCloseListener(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no windowManager the click does nothing at all, and the player keeps its state.
        if (activity.windowManager != null) {
            activity.player.stop(false);
            activity.player.release();
            // The player is released before the view is removed. MiniActivity is then stopped as a
            // service.
            activity.windowManager.removeView(activity.miniView);
            activity.stopService(new Intent(activity, MiniActivity.class));
        }
    }
}
