/*
 * A stateless Volley error listener: a failed request is swallowed, and the shared INSTANCE is
 * reused wherever it is passed.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainIdleCallback implements Response.ErrorListener {

    public static final MainIdleCallback INSTANCE = new MainIdleCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
