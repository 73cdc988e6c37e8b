package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class YtMbcRadioErrorListener implements Response.ErrorListener {
    public static final YtMbcRadioErrorListener INSTANCE = new YtMbcRadioErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
