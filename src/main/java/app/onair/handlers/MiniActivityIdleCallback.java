/*
 * Volley error listener whose handler is empty, so failed requests get no reaction; a shared
 * static instance is provided, though the public constructor allows others.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class MiniActivityIdleCallback implements Response.ErrorListener {
    public static final MiniActivityIdleCallback INSTANCE = new MiniActivityIdleCallback();

    public MiniActivityIdleCallback() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
