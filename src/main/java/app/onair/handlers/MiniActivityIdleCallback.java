package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MiniActivity;

/**
 * Ignores request errors; the state value it reads is never used.
 */
public final class MiniActivityIdleCallback implements Response.ErrorListener {
    public static final MiniActivityIdleCallback INSTANCE = new MiniActivityIdleCallback();

    public MiniActivityIdleCallback() {
    }

    @Override
    public final void onErrorResponse(VolleyError t) {
        int state = MiniActivity.STATE_IDLE;
    }
}
