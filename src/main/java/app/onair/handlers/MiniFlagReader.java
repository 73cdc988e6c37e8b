/*
 * A single stateless instance serves as a Volley error callback, and the failure it receives is
 * dropped without logging or notice.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class MiniFlagReader implements Response.ErrorListener {
    public static final MiniFlagReader INSTANCE = new MiniFlagReader();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
