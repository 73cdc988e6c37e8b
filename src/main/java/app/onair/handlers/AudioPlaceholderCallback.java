package app.onair.handlers;

import c.a.b.p.a_2;
import c.a.b.t;

import com.obrotix.onair.AudioActivity;

/**
 * Error listener for an Audio activity request.
 * Intentionally a no-op: the activity does nothing on failure.
 *
 * <p>Singleton because the listener has no state.
 */
public final class AudioPlaceholderCallback implements a_2 {

    public static final AudioPlaceholderCallback INSTANCE = new AudioPlaceholderCallback();

    @Override
    public final void a(t error) {
        // The read has no effect; failures of this request are silently ignored.
        int unused = AudioActivity.DEFAULT_FLAGS;
    }
}
