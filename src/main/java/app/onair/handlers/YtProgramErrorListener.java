package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stateless shared error listener; the single INSTANCE is reused for every request.
 */
public final class YtProgramErrorListener implements Response.ErrorListener {
    public static final YtProgramErrorListener INSTANCE = new YtProgramErrorListener();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
