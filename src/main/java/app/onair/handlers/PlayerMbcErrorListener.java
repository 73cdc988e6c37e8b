package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.PlayerActivity;

public final class PlayerMbcErrorListener implements Response.ErrorListener {

    public static final PlayerMbcErrorListener INSTANCE = new PlayerMbcErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only reads a static field, which may initialize the class; the value is discarded.
        int state = PlayerActivity.DEFAULT_ZERO;
    }
}
