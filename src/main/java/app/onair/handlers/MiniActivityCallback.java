package app.onair.handlers;

import com.obrotix.onair.MiniActivity;

public final class MiniActivityCallback implements c.a.b.p.a_2 {

    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final MiniActivityCallback instance = new MiniActivityCallback();

    @Override
    public final void a(c.a.b.t error) {
        int state = MiniActivity.STATE_IDLE;
    }
}
