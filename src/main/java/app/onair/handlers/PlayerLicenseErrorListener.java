package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.PlayerActivity;

/**
 * Error listener that reads PlayerActivity.DEFAULT_ZERO and ignores the error.
 */
public final class PlayerLicenseErrorListener implements Response.ErrorListener {
    public static final PlayerLicenseErrorListener INSTANCE = new PlayerLicenseErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int playerFlag = PlayerActivity.DEFAULT_ZERO;
    }
}
