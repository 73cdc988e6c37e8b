/*
 * Volley error listener that ignores failures; its handler is empty, and a single static INSTANCE
 * is kept for reuse.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class YtActivityIdleCallback implements Response.ErrorListener {
    public static final YtActivityIdleCallback INSTANCE = new YtActivityIdleCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
