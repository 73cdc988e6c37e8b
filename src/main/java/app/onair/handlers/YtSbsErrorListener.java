package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class YtSbsErrorListener implements Response.ErrorListener {
    public static final YtSbsErrorListener INSTANCE = new YtSbsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
