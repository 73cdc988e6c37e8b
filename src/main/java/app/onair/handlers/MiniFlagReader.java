package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MiniActivity;

/**
 * Error listener that reads MiniActivity.STATE_IDLE and ignores the error.
 */
public final class MiniFlagReader implements Response.ErrorListener {
    public static final MiniFlagReader INSTANCE = new MiniFlagReader();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int miniFlag = MiniActivity.STATE_IDLE;
    }
}
