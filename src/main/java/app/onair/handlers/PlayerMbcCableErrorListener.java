package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerMbcCableErrorListener implements Response.ErrorListener {

    public static final PlayerMbcCableErrorListener INSTANCE = new PlayerMbcCableErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
