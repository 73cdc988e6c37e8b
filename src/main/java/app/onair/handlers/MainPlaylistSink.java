/*
 * Supplies a shared Volley error callback that keeps no state and discards each VolleyError, with
 * no log or recovery step.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class MainPlaylistSink implements Response.ErrorListener {
    public static final MainPlaylistSink INSTANCE = new MainPlaylistSink();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
