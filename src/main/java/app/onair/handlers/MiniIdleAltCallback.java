package app.onair.handlers;

import com.obrotix.onair.MiniActivity;

public final class MiniIdleAltCallback implements c.a.b.p.a_2 {

    public static final MiniIdleAltCallback INSTANCE = new MiniIdleAltCallback();

    // The error is ignored.
    @Override
    public void a(c.a.b.t volleyError) {
        // Only reads a static field, which may initialize the class; the value is discarded.
        int state = MiniActivity.STATE_IDLE;
    }
}
