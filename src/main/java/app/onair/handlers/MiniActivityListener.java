/*
 * One shared instance, reached through INSTANCE, acts as a Volley error listener whose handler
 * ignores every error.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MiniActivityListener implements Response.ErrorListener {
    public static final MiniActivityListener INSTANCE = new MiniActivityListener();
    @Override public final void onErrorResponse(VolleyError error) {
        // The error itself is ignored
    }
}
