package app.onair.handlers;

import com.obrotix.onair.YTActivity;

public final class YTIdleCallback implements c.a.b.p.a_2 {

    public static final YTIdleCallback INSTANCE = new YTIdleCallback();

    // The error is ignored.
    @Override
    public void a(c.a.b.t volleyError) {
        // Only reads a static field, which may initialize the class; the value is discarded.
        int state = YTActivity.DEFAULT_ZERO;
    }
}
