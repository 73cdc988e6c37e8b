package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainMbcRadioErrorListener implements Response.ErrorListener {

    public static final MainMbcRadioErrorListener INSTANCE = new MainMbcRadioErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
