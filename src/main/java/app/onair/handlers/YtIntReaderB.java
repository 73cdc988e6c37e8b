/*
 * Gives Volley a shared error callback that holds no state and discards each VolleyError, leaving
 * no trace of the failure.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class YtIntReaderB implements Response.ErrorListener {
    public static final YtIntReaderB INSTANCE = new YtIntReaderB();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
