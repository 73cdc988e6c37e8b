package app.onair.handlers;

import c.a.b.p.a_2;
import c.a.b.t;

import com.obrotix.onair.PlayerActivity;

/**
 * Error listener for a {@code PlayerActivity} request. No-op.
 */
public final class PlayerPlaceholderCallback implements a_2 {

    public static final PlayerPlaceholderCallback INSTANCE = new PlayerPlaceholderCallback();

    @Override
    public final void a(t error) {
        // The value is discarded; request errors are ignored.
        int unused = PlayerActivity.DEFAULT_ZERO;
    }
}
