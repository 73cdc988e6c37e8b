package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MiniSbsErrorListener implements Response.ErrorListener {

    public static final MiniSbsErrorListener INSTANCE = new MiniSbsErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
