package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.PlayerActivity;

public final class PlayerMbcRadioErrorListener implements Response.ErrorListener {
    public static final PlayerMbcRadioErrorListener INSTANCE = new PlayerMbcRadioErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int state = PlayerActivity.DEFAULT_ZERO;
    }
}
