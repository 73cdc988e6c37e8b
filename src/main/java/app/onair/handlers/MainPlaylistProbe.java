package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stateless shared error listener; one INSTANCE is reused for every KBS stream request.
 */
public final class MainPlaylistProbe implements Response.ErrorListener {
    public static final MainPlaylistProbe INSTANCE = new MainPlaylistProbe();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
