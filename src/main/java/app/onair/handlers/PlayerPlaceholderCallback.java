package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for a {@code PlayerActivity} request. No-op.
 */
public final class PlayerPlaceholderCallback implements Response.ErrorListener {

    public static final PlayerPlaceholderCallback INSTANCE = new PlayerPlaceholderCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Request errors are ignored.
    }
}
