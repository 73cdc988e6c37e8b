package app.onair.handlers;

import com.obrotix.onair.YTActivity;

/**
 * Stateless shared error listener; one INSTANCE serves every request.
 */
public final class YTCodeProbe implements c.a.b.p.a_2 {
    public static final YTCodeProbe INSTANCE = new YTCodeProbe();

    // Request errors are ignored.
    @Override
    public final void a(c.a.b.t error) {
        int i = YTActivity.DEFAULT_ZERO;
    }
}
