package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for a YouTube activity request.
 * Intentionally a no-op, same shape as the audio/mini placeholders.
 */
public final class YtPlaceholderCallback implements Response.ErrorListener {

    /**
     * A single shared instance works because the listener holds no state.
     */
    public static final YtPlaceholderCallback INSTANCE = new YtPlaceholderCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Request errors are ignored.
    }
}
