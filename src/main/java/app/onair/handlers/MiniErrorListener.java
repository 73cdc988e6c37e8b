/*
 * Error listener singleton for Volley requests; it discards every error, so failures produce no
 * callback effect.
 */
package app.onair.handlers;

import com.android.volley.VolleyError;

public final class MiniErrorListener implements com.android.volley.Response.ErrorListener
{
    public static final MiniErrorListener INSTANCE = new MiniErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {} // 에러를 따로 처리하지 않습니다.
}
