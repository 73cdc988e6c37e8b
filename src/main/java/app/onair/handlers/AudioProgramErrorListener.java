package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.AudioActivity;

public final class AudioProgramErrorListener implements Response.ErrorListener {

    public static final AudioProgramErrorListener INSTANCE = new AudioProgramErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only reads a static field, which may initialize the class; the value is discarded.
        int state = AudioActivity.DEFAULT_FLAGS;
    }
}
