/*
 * Cancels the sleep reservation from YTActivity. The click hides the clock panel, stops the
 * AlarmActivity service and shows a long toast saying the sleep reservation was cancelled.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obrotix.onair.AlarmActivity;
import com.obrotix.onair.YTActivity;

public final class YTCancelReservationClickListener implements View.OnClickListener {
    public final YTActivity ytActivity;

    public YTCancelReservationClickListener(YTActivity ytActivity) {
        this.ytActivity = ytActivity;
    }

    @Override
    public final void onClick(View view) {
        ytActivity.clockLayout.setVisibility(View.GONE);
        // stopService has no effect when no matching service is running, so a second click does no
        // harm.
        ytActivity.stopService(new Intent(ytActivity, AlarmActivity.class));
        Toast.makeText(ytActivity.getApplicationContext(), "취침 예약이 취소 되었습니다.", Toast.LENGTH_LONG).show();
        ytActivity.clockLayout.setVisibility(View.GONE);
    }
}
