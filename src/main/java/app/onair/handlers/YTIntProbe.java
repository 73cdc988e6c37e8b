package app.onair.handlers;

import com.obrotix.onair.YTActivity;

/**
 * Stateless shared error listener; the single INSTANCE is reused for every request.
 */
public final class YTIntProbe implements c.a.b.p.a_2 {
    public static final YTIntProbe INSTANCE = new YTIntProbe();

    // Request errors are ignored.
    @Override
    public final void a(c.a.b.t error) {
        int i = YTActivity.DEFAULT_ZERO;
    }
}
