package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

public final class MainMbcRadioErrorListener implements Response.ErrorListener {

    public static final MainMbcRadioErrorListener INSTANCE = new MainMbcRadioErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only reads the static playlist, which may initialize MainActivity; the value is
        // discarded.
        Playlist playlist = MainActivity.playlist;
    }
}
