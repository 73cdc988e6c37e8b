package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class PlayerLicenseErrorListener implements Response.ErrorListener {
    public static final PlayerLicenseErrorListener INSTANCE = new PlayerLicenseErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
