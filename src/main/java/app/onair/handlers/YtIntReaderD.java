/*
 * Holds one shared Volley error callback with no fields; a failed request reaching it ends with no
 * log, message or recovery.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class YtIntReaderD implements Response.ErrorListener {
    public static final YtIntReaderD INSTANCE = new YtIntReaderD();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
