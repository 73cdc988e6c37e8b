package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for a {@code MainActivity} request; it ignores the error.
 */
public final class MainMbcErrorListener implements Response.ErrorListener {

    public static final MainMbcErrorListener INSTANCE = new MainMbcErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
