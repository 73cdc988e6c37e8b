/*
 * A Volley error listener that silently drops failures: no message, no retry, no state change. The
 * one INSTANCE holds no fields.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerIdleSecondCallback implements Response.ErrorListener {

    public static final PlayerIdleSecondCallback INSTANCE = new PlayerIdleSecondCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
