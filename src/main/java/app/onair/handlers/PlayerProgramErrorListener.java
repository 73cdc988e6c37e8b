package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for a {@code PlayerActivity} request. No-op.
 */
public final class PlayerProgramErrorListener implements Response.ErrorListener {

    public static final PlayerProgramErrorListener INSTANCE = new PlayerProgramErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Request errors are ignored.
    }
}
