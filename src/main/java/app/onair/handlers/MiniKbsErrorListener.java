package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MiniActivity;

/**
 * Ignores request errors; the state value it reads is never used.
 */
public final class MiniKbsErrorListener implements Response.ErrorListener {
    public static final MiniKbsErrorListener INSTANCE = new MiniKbsErrorListener();

    public MiniKbsErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError t) {
        int state = MiniActivity.STATE_IDLE;
    }
}
