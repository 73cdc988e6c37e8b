/*
 * Offers a shared Volley error callback whose empty body means a failed request produces no log,
 * message or other handling.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class MiniIntReader implements Response.ErrorListener {
    public static final MiniIntReader INSTANCE = new MiniIntReader();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
