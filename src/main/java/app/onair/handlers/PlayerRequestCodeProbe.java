package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stateless shared error listener; one INSTANCE serves all of the player's requests.
 */
public final class PlayerRequestCodeProbe implements Response.ErrorListener {
    public static final PlayerRequestCodeProbe INSTANCE = new PlayerRequestCodeProbe();

    // Request errors are ignored.
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
