package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for an Audio activity request.
 * Intentionally a no-op: the activity does nothing on failure.
 *
 * <p>Singleton because the listener has no state.
 */
public final class AudioILiveAloneErrorListener implements Response.ErrorListener {

    public static final AudioILiveAloneErrorListener INSTANCE = new AudioILiveAloneErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Failures of this request are silently ignored.
    }
}
