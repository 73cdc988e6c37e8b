/*
 * Volley error listener with an empty handler, so a failed request is dropped silently; a single
 * static instance is exposed for reuse.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignores request errors.
 */
public final class MainPlaylistCallback3 implements Response.ErrorListener {
    public static final MainPlaylistCallback3 INSTANCE = new MainPlaylistCallback3();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
