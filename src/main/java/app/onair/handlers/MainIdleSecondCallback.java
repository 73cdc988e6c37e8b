/*
 * A Volley error listener that swallows request failures, leaving all state as it was. Being
 * stateless, one INSTANCE is enough.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainIdleSecondCallback implements Response.ErrorListener {

    public static final MainIdleSecondCallback INSTANCE = new MainIdleSecondCallback();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
