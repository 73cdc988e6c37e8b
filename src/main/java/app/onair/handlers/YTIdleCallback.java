/*
 * A Volley error listener whose empty handler discards failures. It holds no state, so the single
 * INSTANCE is shared.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class YTIdleCallback implements Response.ErrorListener {

    public static final YTIdleCallback INSTANCE = new YTIdleCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
