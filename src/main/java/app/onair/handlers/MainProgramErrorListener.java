package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class MainProgramErrorListener implements Response.ErrorListener {
    public static final MainProgramErrorListener INSTANCE = new MainProgramErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
