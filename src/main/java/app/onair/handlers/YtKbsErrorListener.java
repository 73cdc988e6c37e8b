package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.YTActivity;

public final class YtKbsErrorListener implements Response.ErrorListener {

    public static final YtKbsErrorListener INSTANCE = new YtKbsErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only reads a static field, which may initialize the class; the value is discarded.
        int state = YTActivity.DEFAULT_ZERO;
    }
}
