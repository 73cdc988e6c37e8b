package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.AudioActivity;

/**
 * Error listener for {@link AudioActivity}. Functionally identical to {@link
 * AudioPlaceholderCallback} (no-op body).
 */
public final class AudioPlaceholderCallback2 implements Response.ErrorListener {

    public static final AudioPlaceholderCallback2 INSTANCE = new AudioPlaceholderCallback2();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // This listener ignores errors, exactly like AudioPlaceholderCallback.
    }
}
