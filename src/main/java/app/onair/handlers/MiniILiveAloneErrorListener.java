package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MiniActivity;

/**
 * Error listener that reads MiniActivity.STATE_IDLE and ignores the error.
 */
public final class MiniILiveAloneErrorListener implements Response.ErrorListener {
    public static final MiniILiveAloneErrorListener INSTANCE = new MiniILiveAloneErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int miniFlag = MiniActivity.STATE_IDLE;
    }
}
