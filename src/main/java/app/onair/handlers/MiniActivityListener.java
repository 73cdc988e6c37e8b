package app.onair.handlers;

import com.obrotix.onair.MiniActivity;

/**
 * Stateless, so the single shared instance below can serve every request.
 */
public final class MiniActivityListener implements c.a.b.p.a_2 {
    public static final MiniActivityListener instance = new MiniActivityListener();
    @Override public final void a(c.a.b.t error) {
        // Only touches the activity's static state; the error itself is ignored
        int value = MiniActivity.STATE_IDLE;
    }
}
