/*
 * Volley error listener whose handler does nothing, so failures are neither logged nor shown to
 * the user.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AudioLevelProbe implements Response.ErrorListener {
    /**
     * One stateless instance, shared by all requests.
     */
    public static final AudioLevelProbe INSTANCE = new AudioLevelProbe();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
