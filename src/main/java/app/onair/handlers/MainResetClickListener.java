package app.onair.handlers;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obrotix.onair.MainActivity;

/**
 * Clears every favorite at once and then refreshes the list on screen.
 */
public final class MainResetClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;

        android.database.sqlite.SQLiteDatabase database = activity.database;

        String sql = "DELETE FROM OnAir";
        // Deletes all rows from OnAir on the calling thread.
        database.execSQL(sql);
        // Reloads after the delete so the list shows the now empty table.
        activity.loadOnAirList();
        String message = "즐겨찾기 데이터 초기화 완료";

        Context context = activity.getApplicationContext();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public MainResetClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
