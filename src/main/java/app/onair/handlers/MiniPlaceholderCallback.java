package app.onair.handlers;

import c.a.b.p.a_2;
import c.a.b.t;

import com.obrotix.onair.MiniActivity;

/**
 * Error listener for a {@code MiniActivity} request.
 * Intentionally a no-op: reads {@link MiniActivity#STATE_IDLE}
 * and discards the value.
 */
public final class MiniPlaceholderCallback implements a_2 {

    public static final MiniPlaceholderCallback INSTANCE = new MiniPlaceholderCallback();

    @Override
    public final void a(t error) {
        // The value is discarded, and request failures are ignored.
        int unused = MiniActivity.STATE_IDLE;
    }
}
