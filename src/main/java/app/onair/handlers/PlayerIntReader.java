package app.onair.handlers;

import com.obrotix.onair.PlayerActivity;

/**
 * Error listener that reads PlayerActivity.DEFAULT_ZERO and ignores the error.
 */
public final class PlayerIntReader implements c.a.b.p.a_2 {
    public static final PlayerIntReader INSTANCE = new PlayerIntReader();

    @Override
    public final void a(c.a.b.t error) {
        int playerFlag = PlayerActivity.DEFAULT_ZERO;
    }
}
