package app.onair.handlers;

import com.obrotix.onair.PlayerActivity;

/**
 * Stateless shared error listener; one INSTANCE serves all of the player's requests.
 */
public final class PlayerRequestCodeProbe implements c.a.b.p.a_2 {
    public static final PlayerRequestCodeProbe INSTANCE = new PlayerRequestCodeProbe();

    // Request errors are ignored.
    @Override
    public final void a(c.a.b.t error) {
        int i = PlayerActivity.DEFAULT_ZERO;
    }
}
