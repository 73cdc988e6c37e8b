/*
 * Empty Volley error listener, exposed as a static INSTANCE, so request errors are dropped without
 * notice.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class YtMiniIdleCallback implements Response.ErrorListener {
    public static final YtMiniIdleCallback INSTANCE = new YtMiniIdleCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
