package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.PlayerActivity;

/**
 * Shows the clock panel; PlayerAlarmClickListener hides it again.
 */
public final class PlayerShowControlsClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.clockLayout.setVisibility(View.VISIBLE);
    }

    public PlayerShowControlsClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
