package app.onair.handlers;

import com.obrotix.onair.AudioActivity;

public final class AudioIdleCallback implements c.a.b.p.a_2 {

    public static final AudioIdleCallback INSTANCE = new AudioIdleCallback();

    // The error is ignored.
    @Override
    public void a(c.a.b.t volleyError) {
        // Only reads a static field, which may initialize the class; the value is discarded.
        int state = AudioActivity.DEFAULT_FLAGS;
    }
}
