package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class YtMiniWatchPageErrorListener implements Response.ErrorListener {
    public static final YtMiniWatchPageErrorListener INSTANCE = new YtMiniWatchPageErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
