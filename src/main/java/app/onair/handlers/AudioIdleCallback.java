/*
 * A Volley error listener that drops request failures: nothing is logged or retried, and no state
 * changes. It keeps no state, so INSTANCE can be shared.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AudioIdleCallback implements Response.ErrorListener {

    public static final AudioIdleCallback INSTANCE = new AudioIdleCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
