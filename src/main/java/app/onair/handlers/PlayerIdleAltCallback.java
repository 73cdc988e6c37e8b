/*
 * A Volley error listener that drops request failures without any logging. It has no state, so one
 * shared INSTANCE serves as the listener.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerIdleAltCallback implements Response.ErrorListener {

    public static final PlayerIdleAltCallback INSTANCE = new PlayerIdleAltCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
