package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stateless shared error listener; one INSTANCE is reused for every KBS stream request.
 */
public final class MainKbsErrorListener implements Response.ErrorListener {
    public static final MainKbsErrorListener INSTANCE = new MainKbsErrorListener();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
