/*
 * Provides a shared Volley error callback that keeps no state; each VolleyError it receives is
 * ignored with no log.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class PlayerIntReader implements Response.ErrorListener {
    public static final PlayerIntReader INSTANCE = new PlayerIntReader();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
