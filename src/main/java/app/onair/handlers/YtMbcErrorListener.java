package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class YtMbcErrorListener implements Response.ErrorListener {
    public static final YtMbcErrorListener INSTANCE = new YtMbcErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
