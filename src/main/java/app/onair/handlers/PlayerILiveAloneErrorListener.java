package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class PlayerILiveAloneErrorListener implements Response.ErrorListener {
    public static final PlayerILiveAloneErrorListener INSTANCE = new PlayerILiveAloneErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
