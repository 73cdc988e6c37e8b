package app.onair.handlers;

import com.obrotix.onair.PlayerActivity;

public final class PlayerActivityCallback implements c.a.b.p.a_2 {

    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final PlayerActivityCallback instance = new PlayerActivityCallback();

    @Override
    public final void a(c.a.b.t error) {
        int value = PlayerActivity.DEFAULT_ZERO;
    }

}
