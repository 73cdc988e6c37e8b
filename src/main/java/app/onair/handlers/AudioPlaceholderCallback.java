package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for an Audio activity request.
 * Intentionally a no-op: the activity does nothing on failure.
 *
 * <p>Singleton because the listener has no state.
 */
public final class AudioPlaceholderCallback implements Response.ErrorListener {

    public static final AudioPlaceholderCallback INSTANCE = new AudioPlaceholderCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Failures of this request are silently ignored.
    }
}
