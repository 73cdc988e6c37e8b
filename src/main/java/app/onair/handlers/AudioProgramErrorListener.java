package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AudioProgramErrorListener implements Response.ErrorListener {

    public static final AudioProgramErrorListener INSTANCE = new AudioProgramErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
