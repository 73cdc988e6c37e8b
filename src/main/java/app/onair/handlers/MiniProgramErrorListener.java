package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MiniActivity;

public final class MiniProgramErrorListener implements Response.ErrorListener {

    public static final MiniProgramErrorListener INSTANCE = new MiniProgramErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only reads a static field, which may initialize the class; the value is discarded.
        int state = MiniActivity.STATE_IDLE;
    }
}
