package app.onair.handlers;

import com.obrotix.onair.PlayerActivity;

public final class PlayerIdleSecondCallback implements c.a.b.p.a_2 {

    public static final PlayerIdleSecondCallback INSTANCE = new PlayerIdleSecondCallback();

    // The error is ignored.
    @Override
    public void a(c.a.b.t volleyError) {
        // Only reads a static field, which may initialize the class; the value is discarded.
        int state = PlayerActivity.DEFAULT_ZERO;
    }
}
