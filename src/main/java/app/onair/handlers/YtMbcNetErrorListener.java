package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class YtMbcNetErrorListener implements Response.ErrorListener {
    public static final YtMbcNetErrorListener INSTANCE = new YtMbcNetErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
