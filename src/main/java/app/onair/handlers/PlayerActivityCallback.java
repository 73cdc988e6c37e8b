/*
 * Volley error listener with one shared instance and an empty handler, so failed requests are
 * silently ignored.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerActivityCallback implements Response.ErrorListener {

    public static final PlayerActivityCallback INSTANCE = new PlayerActivityCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }

}
