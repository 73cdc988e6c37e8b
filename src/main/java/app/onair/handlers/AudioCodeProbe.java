package app.onair.handlers;

import com.obrotix.onair.AudioActivity;

/**
 * Stateless shared error listener; the single INSTANCE is reused across requests.
 */
public final class AudioCodeProbe implements c.a.b.p.a_2 {
    public static final AudioCodeProbe INSTANCE = new AudioCodeProbe();

    // Request errors are ignored.
    @Override
    public final void a(c.a.b.t error) {
        int i = AudioActivity.DEFAULT_FLAGS;
    }
}
