package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class YtWatchPageErrorListener implements Response.ErrorListener {
    public static final YtWatchPageErrorListener INSTANCE = new YtWatchPageErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
