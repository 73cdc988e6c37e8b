/*
 * Failed Volley requests reach this listener and are discarded, changing no state. It is
 * stateless, so the single INSTANCE can be reused.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerIdleCallback implements Response.ErrorListener {

    public static final PlayerIdleCallback INSTANCE = new PlayerIdleCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
