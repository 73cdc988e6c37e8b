package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.AudioActivity;

/**
 * Error listener that reads AudioActivity.DEFAULT_FLAGS and ignores the error.
 */
public final class AudioMbcNetErrorListener implements Response.ErrorListener {
    public static final AudioMbcNetErrorListener INSTANCE = new AudioMbcNetErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int audioFlag = AudioActivity.DEFAULT_FLAGS;
    }
}
