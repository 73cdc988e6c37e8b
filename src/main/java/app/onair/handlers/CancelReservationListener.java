package app.onair.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obrotix.onair.AlarmActivity;
import com.obrotix.onair.PlayerActivity;

/**
 * Cancels a pending reservation from the playback screen.
 */
public final class CancelReservationListener implements View.OnClickListener {
    public final PlayerActivity activity;

    /**
     * Binds the cancel action to the owning playback screen.
     * @param activity playback activity
     */
    public CancelReservationListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the reservation overlay, stops alarm handling and confirms the cancellation.
     * @param view clicked cancel button
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // GONE rather than INVISIBLE, so the overlay takes no layout space.
        activity.clockLayout.setVisibility(View.GONE);
        // The stop request names AlarmActivity as its target component.
        activity.stopService(new Intent(activity, AlarmActivity.class));
        // The application context keeps the toast independent of this activity's window.
        Toast.makeText(activity.getApplicationContext(),
                "\ucde8\uce68 \uc608\uc57d\uc774 \ucde8\uc18c \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
        activity.clockLayout.setVisibility(View.GONE);
    }
}
