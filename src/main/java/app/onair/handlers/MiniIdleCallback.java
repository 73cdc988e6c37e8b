/*
 * Swallows Volley request errors so that failures change nothing. It is stateless, and its single
 * INSTANCE can be reused.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MiniIdleCallback implements Response.ErrorListener {

    public static final MiniIdleCallback INSTANCE = new MiniIdleCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
