package app.onair.handlers;

import com.obrotix.onair.AudioActivity;

/**
 * Stateless shared error listener; one INSTANCE serves every index request.
 */
public final class AudioIndexProbe implements c.a.b.p.a_2 {
    public static final AudioIndexProbe INSTANCE = new AudioIndexProbe();

    // Request errors are ignored.
    @Override
    public final void a(c.a.b.t error) {
        int i = AudioActivity.DEFAULT_FLAGS;
    }
}
