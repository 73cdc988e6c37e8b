package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.PlayerActivity;

/**
 * Error listener for a {@code PlayerActivity} request. No-op.
 */
public final class PlayerProgramErrorListener implements Response.ErrorListener {

    public static final PlayerProgramErrorListener INSTANCE = new PlayerProgramErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The value is discarded; request errors are ignored.
        int unused = PlayerActivity.DEFAULT_ZERO;
    }
}
