package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainMbcNetErrorListener implements Response.ErrorListener {

    public static final MainMbcNetErrorListener INSTANCE = new MainMbcNetErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
