package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for a {@code MiniActivity} request.
 * Intentionally a no-op.
 */
public final class MiniPlaceholderCallback implements Response.ErrorListener {

    public static final MiniPlaceholderCallback INSTANCE = new MiniPlaceholderCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Request failures are ignored.
    }
}
