/*
 * Supplies a single stateless Volley error callback whose empty body means failed requests are
 * neither logged nor reported.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class YtIntReaderC implements Response.ErrorListener {
    public static final YtIntReaderC INSTANCE = new YtIntReaderC();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
