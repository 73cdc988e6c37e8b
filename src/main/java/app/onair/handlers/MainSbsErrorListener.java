package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

/**
 * Error listener that reads MainActivity.playlist and ignores the error.
 */
public final class MainSbsErrorListener implements Response.ErrorListener {
    public static final MainSbsErrorListener INSTANCE = new MainSbsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Playlist playlist = MainActivity.playlist;
    }
}
