package app.onair.handlers;

import c.a.b.p.a_2;
import c.a.b.t;

import com.obrotix.onair.YTActivity;

/**
 * Error listener for a YouTube activity request.
 * Intentionally a no-op, same shape as the audio/mini placeholders.
 */
public final class YtPlaceholderCallback implements a_2 {

    /**
     * A single shared instance works because the listener holds no state.
     */
    public static final YtPlaceholderCallback INSTANCE = new YtPlaceholderCallback();

    @Override
    public final void a(t error) {
        // The read has no effect; request errors are ignored.
        int unused = YTActivity.DEFAULT_ZERO;
    }
}
