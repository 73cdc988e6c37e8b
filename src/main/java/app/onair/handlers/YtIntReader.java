/*
 * One reusable Volley error callback with no fields; whatever failure arrives is dropped without
 * logging or feedback.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class YtIntReader implements Response.ErrorListener {
    public static final YtIntReader INSTANCE = new YtIntReader();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
