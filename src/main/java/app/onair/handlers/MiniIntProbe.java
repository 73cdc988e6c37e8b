package app.onair.handlers;

import com.obrotix.onair.MiniActivity;

/**
 * Stateless shared error listener; the single INSTANCE is reused across requests.
 */
public final class MiniIntProbe implements c.a.b.p.a_2 {
    public static final MiniIntProbe INSTANCE = new MiniIntProbe();

    // Request errors are ignored.
    @Override
    public final void a(c.a.b.t error) {
        int i = MiniActivity.STATE_IDLE;
    }
}
