/*
 * Holds one reusable Volley error callback with no fields; the VolleyError passed in is dropped,
 * so the failure goes unlogged and unhandled.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public final class MainPlaylistReader implements Response.ErrorListener {
    public static final MainPlaylistReader INSTANCE = new MainPlaylistReader();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
