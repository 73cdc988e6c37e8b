package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class AudioMbcNetErrorListener implements Response.ErrorListener {
    public static final AudioMbcNetErrorListener INSTANCE = new AudioMbcNetErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
