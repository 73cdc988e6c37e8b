/*
 * Volley error listener that discards request failures without logging them or retrying.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MiniIntProbe implements Response.ErrorListener {
    /**
     * Stateless, so a single instance serves every request.
     */
    public static final MiniIntProbe INSTANCE = new MiniIntProbe();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
