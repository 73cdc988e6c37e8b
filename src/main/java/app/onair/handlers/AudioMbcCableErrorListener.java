package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.AudioActivity;

/**
 * Second placeholder error listener for {@link AudioActivity}. Functionally identical to {@link
 * AudioILiveAloneErrorListener} (no-op body).
 */
public final class AudioMbcCableErrorListener implements Response.ErrorListener {

    public static final AudioMbcCableErrorListener INSTANCE = new AudioMbcCableErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        // No effect; this listener ignores errors, exactly like AudioILiveAloneErrorListener.
        int unused = AudioActivity.DEFAULT_FLAGS;
    }
}
