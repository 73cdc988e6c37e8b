/*
 * Provides one shared, stateless Volley error callback; because onErrorResponse is empty, a failed
 * request ends with no log or UI change.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class AudioIntReader implements Response.ErrorListener {
    public static final AudioIntReader INSTANCE = new AudioIntReader();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
