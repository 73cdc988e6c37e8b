package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MiniActivity;

/**
 * Stateless, so the single shared instance below can serve every request.
 */
public final class MiniRunningManErrorListener implements Response.ErrorListener {
    public static final MiniRunningManErrorListener INSTANCE = new MiniRunningManErrorListener();
    @Override public final void onErrorResponse(VolleyError error) {
        // Only touches the activity's static state; the error itself is ignored
        int value = MiniActivity.STATE_IDLE;
    }
}
