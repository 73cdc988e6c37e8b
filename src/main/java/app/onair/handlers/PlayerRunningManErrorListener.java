package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerRunningManErrorListener implements Response.ErrorListener {

    public static final PlayerRunningManErrorListener INSTANCE = new PlayerRunningManErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
