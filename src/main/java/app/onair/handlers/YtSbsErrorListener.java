package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.YTActivity;

/**
 * Ignores request errors; the state value it reads is never used.
 */
public final class YtSbsErrorListener implements Response.ErrorListener {
    public static final YtSbsErrorListener INSTANCE = new YtSbsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError t) {
        int state = YTActivity.DEFAULT_ZERO;
    }
}
