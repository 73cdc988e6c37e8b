package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MiniActivity;

/**
 * Error listener for a {@code MiniActivity} request.
 * Intentionally a no-op: reads {@link MiniActivity#STATE_IDLE}
 * and discards the value.
 */
public final class MiniMbcCableErrorListener implements Response.ErrorListener {

    public static final MiniMbcCableErrorListener INSTANCE = new MiniMbcCableErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The value is discarded, and request failures are ignored.
        int unused = MiniActivity.STATE_IDLE;
    }
}
