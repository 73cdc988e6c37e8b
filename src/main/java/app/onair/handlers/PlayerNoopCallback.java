/*
 * Shared Volley error listener that discards every request error without taking any action.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerNoopCallback implements Response.ErrorListener {
    public static final PlayerNoopCallback INSTANCE = new PlayerNoopCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
