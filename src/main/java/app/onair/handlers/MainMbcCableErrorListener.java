package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class MainMbcCableErrorListener implements Response.ErrorListener {
    public static final MainMbcCableErrorListener INSTANCE = new MainMbcCableErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
