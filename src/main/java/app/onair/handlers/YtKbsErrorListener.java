package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class YtKbsErrorListener implements Response.ErrorListener {

    public static final YtKbsErrorListener INSTANCE = new YtKbsErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
