package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class MiniILiveAloneErrorListener implements Response.ErrorListener {
    public static final MiniILiveAloneErrorListener INSTANCE = new MiniILiveAloneErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
