package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

/**
 * Ignores request errors; the playlist value it reads is never used.
 */
public final class MainMbcCableErrorListener implements Response.ErrorListener {
    public static final MainMbcCableErrorListener INSTANCE = new MainMbcCableErrorListener();

    @Override
    public final void onErrorResponse(VolleyError t) {
        Playlist playlist = MainActivity.playlist;
    }
}
