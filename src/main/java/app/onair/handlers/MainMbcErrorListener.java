package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

/**
 * Error listener for a {@code MainActivity} request.
 *
 * <p>Functionally a no-op: reads the static {@code playlist} field and discards
 * the value.
 */
public final class MainMbcErrorListener implements Response.ErrorListener {

    public static final MainMbcErrorListener INSTANCE = new MainMbcErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Reading a non-constant static can trigger MainActivity's class initialization on first
        // use. Otherwise errors are ignored.
        Playlist unused = MainActivity.playlist;
    }
}
