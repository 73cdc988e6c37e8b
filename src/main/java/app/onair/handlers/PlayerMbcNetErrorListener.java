package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stateless, so the single shared instance below can serve every request.
 */
public final class PlayerMbcNetErrorListener implements Response.ErrorListener {
    public static final PlayerMbcNetErrorListener INSTANCE = new PlayerMbcNetErrorListener();
    @Override public final void onErrorResponse(VolleyError error) {
        // The error is ignored.
    }
}
