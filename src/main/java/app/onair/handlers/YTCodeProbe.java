/*
 * Volley error listener whose handler does nothing, so a failed request ends quietly.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class YTCodeProbe implements Response.ErrorListener {
    /**
     * Holds no state, so one instance serves every request.
     */
    public static final YTCodeProbe INSTANCE = new YTCodeProbe();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
