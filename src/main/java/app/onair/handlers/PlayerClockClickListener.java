/*
 * Click handler that only sets PlayerActivity's clockLayout to VISIBLE. It keeps no state of its
 * own, so repeated clicks leave the panel shown.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.PlayerActivity;

/**
 * Shows the clock panel; PlayerAlarmClickListener hides it again.
 */
public final class PlayerClockClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.clockLayout.setVisibility(View.VISIBLE);
    }

    public PlayerClockClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
