package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stateless shared error listener; the single INSTANCE is reused across requests.
 */
public final class AudioMbcErrorListener implements Response.ErrorListener {
    public static final AudioMbcErrorListener INSTANCE = new AudioMbcErrorListener();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
