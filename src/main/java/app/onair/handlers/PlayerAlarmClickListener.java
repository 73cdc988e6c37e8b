/*
 * Sets a sleep timer from the player's time picker. It sends the picked hour and minute to
 * AlarmActivity through startService, confirms with a toast, then hides the clock panel.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obrotix.onair.AlarmActivity;
import com.obrotix.onair.PlayerActivity;

public final class PlayerAlarmClickListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerAlarmClickListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        int hour = activity.timePicker.getHour();
        int minute = activity.timePicker.getMinute();
        // Display text used for the extra and the toast: for example, 23 and 5 become "23 시 5 분";
        // the hour is 24-hour and the minute is not zero-padded.
        String timeText = hour + " 시 " + minute + " 분";
        Intent intent = new Intent(activity, AlarmActivity.class);
        intent.putExtra("TV_Time_APHM", timeText);
        intent.putExtra("Time_H", hour);
        intent.putExtra("Time_M", minute);
        activity.startService(intent);
        Toast.makeText(activity.getApplicationContext(), timeText + " 취침 예약이 설정 되었습니다.", Toast.LENGTH_LONG).show();
        activity.clockLayout.setVisibility(View.GONE);
    }
}
