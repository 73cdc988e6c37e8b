package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Singleton error listener which ignores request failures.
 */
public final class PlaylistCallback implements Response.ErrorListener {

    /** Shared singleton instance. */
    public static final PlaylistCallback INSTANCE = new PlaylistCallback();

    /**
     * Ignores the failure.
     * @param error request failure data
     */
    @Override // Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        // The error is neither logged nor rethrown.
    }
}
