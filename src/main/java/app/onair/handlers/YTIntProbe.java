/*
 * Volley error listener that discards failures, so nothing in the app hears of them.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class YTIntProbe implements Response.ErrorListener {
    /**
     * Stateless, so one shared instance serves every request.
     */
    public static final YTIntProbe INSTANCE = new YTIntProbe();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
