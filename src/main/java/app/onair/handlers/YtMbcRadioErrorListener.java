package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.YTActivity;

/**
 * Error listener that reads YTActivity.DEFAULT_ZERO and ignores the error.
 */
public final class YtMbcRadioErrorListener implements Response.ErrorListener {
    public static final YtMbcRadioErrorListener INSTANCE = new YtMbcRadioErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int ytFlag = YTActivity.DEFAULT_ZERO;
    }
}
