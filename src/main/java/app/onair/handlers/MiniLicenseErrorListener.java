package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class MiniLicenseErrorListener implements Response.ErrorListener {
    public static final MiniLicenseErrorListener INSTANCE = new MiniLicenseErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
