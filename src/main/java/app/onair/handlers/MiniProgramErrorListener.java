package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MiniProgramErrorListener implements Response.ErrorListener {

    public static final MiniProgramErrorListener INSTANCE = new MiniProgramErrorListener();

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
