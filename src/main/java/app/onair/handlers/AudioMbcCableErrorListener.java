package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.AudioActivity;

/**
 * Error listener for {@link AudioActivity}. Functionally identical to {@link
 * AudioILiveAloneErrorListener} (no-op body).
 */
public final class AudioMbcCableErrorListener implements Response.ErrorListener {

    public static final AudioMbcCableErrorListener INSTANCE = new AudioMbcCableErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // This listener ignores errors, exactly like AudioILiveAloneErrorListener.
    }
}
