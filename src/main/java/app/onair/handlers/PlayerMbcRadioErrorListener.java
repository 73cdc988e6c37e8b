package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerMbcRadioErrorListener implements Response.ErrorListener {
    public static final PlayerMbcRadioErrorListener INSTANCE = new PlayerMbcRadioErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
