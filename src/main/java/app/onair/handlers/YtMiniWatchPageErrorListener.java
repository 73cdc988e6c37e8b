package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.YTMini;

/**
 * Ignores request errors; the state value it reads is never used.
 */
public final class YtMiniWatchPageErrorListener implements Response.ErrorListener {
    public static final YtMiniWatchPageErrorListener INSTANCE = new YtMiniWatchPageErrorListener();

    @Override
    public final void onErrorResponse(VolleyError t) {
        int state = YTMini.defaultFlag;
    }
}
