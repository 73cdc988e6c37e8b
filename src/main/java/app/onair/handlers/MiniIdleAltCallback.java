/*
 * A Volley error listener that ignores failures entirely: no log, no retry. It keeps no fields, so
 * one INSTANCE is shared.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MiniIdleAltCallback implements Response.ErrorListener {

    public static final MiniIdleAltCallback INSTANCE = new MiniIdleAltCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
