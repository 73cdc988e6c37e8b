/*
 * Schedules an alarm from the time picker. Hour and minute go into an intent both as a display
 * string and as separate integers. The intent is passed to startService, a long toast confirms the
 * time, and the clock panel is hidden.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obrotix.onair.AlarmActivity;
import com.obrotix.onair.YTActivity;

public final class YTAlarmClickListener implements View.OnClickListener {

    private final YTActivity activity;

    public YTAlarmClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getHour returns 0 to 23, so 7 PM is sent as Time_H 19 with Time_M 0.
        int hour = this.activity.timePicker.getHour();
        int minute = this.activity.timePicker.getMinute();
        // Numbers are not zero-padded: 9:05 gives 9 and 5 placed around the fixed text.
        String time = hour + " \uc2dc " + minute + " \ubd84";
        Intent intent = new Intent(this.activity, AlarmActivity.class);
        intent.putExtra("TV_Time_APHM", time);
        intent.putExtra("Time_H", hour);
        intent.putExtra("Time_M", minute);
        this.activity.startService(intent);
        Toast.makeText(this.activity.getApplicationContext(), time + " \ucde8\uce68 \uc608\uc57d\uc774 \uc124\uc815 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
        this.activity.clockLayout.setVisibility(View.GONE);
    }
}
