package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.PlayerActivity;

/**
 * Ignores request errors; the state value it reads is never used.
 */
public final class PlayerILiveAloneErrorListener implements Response.ErrorListener {
    public static final PlayerILiveAloneErrorListener INSTANCE = new PlayerILiveAloneErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int state = PlayerActivity.DEFAULT_ZERO;
    }
}
