/*
 * Clears the favourites. It deletes every row of the OnAir table, then reloads the activity's list
 * so the screen shows the now-empty data, then shows a toast confirming the reset.
 */
package app.onair.handlers;

import android.view.View;
import android.widget.Toast;

import com.obrotix.onair.MainActivity;

public final class MainResetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        activity.database.execSQL("DELETE FROM OnAir");
        activity.loadOnAirList();
        Toast.makeText(activity.getApplicationContext(), "즐겨찾기 데이터 초기화 완료", Toast.LENGTH_LONG).show();
    }

    public MainResetClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
