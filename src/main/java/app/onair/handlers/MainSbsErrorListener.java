package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class MainSbsErrorListener implements Response.ErrorListener {
    public static final MainSbsErrorListener INSTANCE = new MainSbsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
