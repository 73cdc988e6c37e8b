package app.onair.handlers;

import com.obrotix.onair.PlayerActivity;

/**
 * Stateless, so the single shared instance below can serve every request.
 */
public final class PlayerActivityListener implements c.a.b.p.a_2 {
    public static final PlayerActivityListener instance = new PlayerActivityListener();
    @Override public final void a(c.a.b.t error) {
        // Only touches the activity's static state; the error itself is ignored
        int value = PlayerActivity.DEFAULT_ZERO;
    }
}
