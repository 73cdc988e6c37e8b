package app.onair.handlers;

import com.android.volley.VolleyError;

/**
 * Shared, stateless instance. A failed request is ignored, so the user sees no message.
 */
public final class AudioRunningManErrorListener implements com.android.volley.Response.ErrorListener
{
    public static final AudioRunningManErrorListener INSTANCE = new AudioRunningManErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {} // 에러를 따로 처리하지 않습니다.
}
