package app.onair.handlers;

import com.obrotix.onair.AudioActivity;

/**
 * Error listener that reads AudioActivity.DEFAULT_FLAGS and ignores the error.
 */
public final class AudioIntReader implements c.a.b.p.a_2 {
    public static final AudioIntReader INSTANCE = new AudioIntReader();

    @Override
    public final void a(c.a.b.t error) {
        int audioFlag = AudioActivity.DEFAULT_FLAGS;
    }
}
