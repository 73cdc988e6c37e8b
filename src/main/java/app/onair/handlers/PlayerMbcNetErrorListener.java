package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.PlayerActivity;

/**
 * Stateless, so the single shared instance below can serve every request.
 */
public final class PlayerMbcNetErrorListener implements Response.ErrorListener {
    public static final PlayerMbcNetErrorListener INSTANCE = new PlayerMbcNetErrorListener();
    @Override public final void onErrorResponse(VolleyError error) {
        // Only touches the activity's static state; the error itself is ignored
        int value = PlayerActivity.DEFAULT_ZERO;
    }
}
