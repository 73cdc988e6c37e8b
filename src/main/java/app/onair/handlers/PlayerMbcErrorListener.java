package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerMbcErrorListener implements Response.ErrorListener {

    public static final PlayerMbcErrorListener INSTANCE = new PlayerMbcErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
