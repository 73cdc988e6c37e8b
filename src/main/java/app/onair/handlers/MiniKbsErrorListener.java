package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class MiniKbsErrorListener implements Response.ErrorListener {
    public static final MiniKbsErrorListener INSTANCE = new MiniKbsErrorListener();

    public MiniKbsErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
