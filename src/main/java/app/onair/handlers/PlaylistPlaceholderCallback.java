package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for a {@code MainActivity} request; it ignores the error.
 */
public final class PlaylistPlaceholderCallback implements Response.ErrorListener {

    public static final PlaylistPlaceholderCallback INSTANCE = new PlaylistPlaceholderCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
