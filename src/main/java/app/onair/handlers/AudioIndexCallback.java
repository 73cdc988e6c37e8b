package app.onair.handlers;

import com.obrotix.onair.AudioActivity;

public final class AudioIndexCallback implements c.a.b.p.a_2 {

    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final AudioIndexCallback instance = new AudioIndexCallback();

    @Override
    public final void a(c.a.b.t error) {
        int value = AudioActivity.DEFAULT_FLAGS;
    }
}
