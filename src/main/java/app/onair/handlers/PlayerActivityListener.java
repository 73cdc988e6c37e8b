/*
 * One shared instance, reached through INSTANCE, acts as a Volley error listener that drops each
 * error without logging.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerActivityListener implements Response.ErrorListener {
    public static final PlayerActivityListener INSTANCE = new PlayerActivityListener();
    @Override public final void onErrorResponse(VolleyError error) {
        // The error is ignored.
    }
}
