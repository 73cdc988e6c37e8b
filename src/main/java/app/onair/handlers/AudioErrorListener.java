/*
 * Error listener singleton for Volley requests; it ignores every failure, so failed requests end
 * silently.
 */
package app.onair.handlers;

import com.android.volley.VolleyError;

public final class AudioErrorListener implements com.android.volley.Response.ErrorListener
{
    public static final AudioErrorListener INSTANCE = new AudioErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {} // 에러를 따로 처리하지 않습니다.
}
