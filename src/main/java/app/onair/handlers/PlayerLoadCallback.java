/*
 * Volley error listener with an empty body, so request failures are ignored; callers use the
 * shared static INSTANCE.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class PlayerLoadCallback implements Response.ErrorListener {
    public static final PlayerLoadCallback INSTANCE = new PlayerLoadCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
