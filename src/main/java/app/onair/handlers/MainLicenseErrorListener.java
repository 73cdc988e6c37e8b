package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainLicenseErrorListener implements Response.ErrorListener {

    public static final MainLicenseErrorListener INSTANCE = new MainLicenseErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
