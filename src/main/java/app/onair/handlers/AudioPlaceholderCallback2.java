package app.onair.handlers;

import c.a.b.p.a_2;
import c.a.b.t;

import com.obrotix.onair.AudioActivity;

/**
 * Second placeholder error listener for {@link AudioActivity}. Functionally identical to {@link
 * AudioPlaceholderCallback} (no-op body).
 */
public final class AudioPlaceholderCallback2 implements a_2 {

    public static final AudioPlaceholderCallback2 INSTANCE = new AudioPlaceholderCallback2();

    @Override
    public final void a(t error) {
        // No effect; this listener ignores errors, exactly like AudioPlaceholderCallback.
        int unused = AudioActivity.DEFAULT_FLAGS;
    }
}
