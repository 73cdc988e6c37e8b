/*
 * A Volley error listener that discards failed requests without logging them. It holds no state,
 * so its single INSTANCE can be shared.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainIdleAltCallback implements Response.ErrorListener {

    public static final MainIdleAltCallback INSTANCE = new MainIdleAltCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
