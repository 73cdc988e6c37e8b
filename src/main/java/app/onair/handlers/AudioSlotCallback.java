package app.onair.handlers;

import com.obrotix.onair.AudioActivity;

public final class AudioSlotCallback implements c.a.b.p.a_2 {

    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final AudioSlotCallback instance = new AudioSlotCallback();

    @Override
    public final void a(c.a.b.t error) {
        int value = AudioActivity.DEFAULT_FLAGS;
    }
}
