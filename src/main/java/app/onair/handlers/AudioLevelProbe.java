package app.onair.handlers;

import com.obrotix.onair.AudioActivity;

/**
 * Stateless shared error listener; the single INSTANCE can serve any number of requests.
 */
public final class AudioLevelProbe implements c.a.b.p.a_2 {
    public static final AudioLevelProbe INSTANCE = new AudioLevelProbe();

    // Request errors are ignored.
    @Override
    public final void a(c.a.b.t error) {
        int i = AudioActivity.DEFAULT_FLAGS;
    }
}
