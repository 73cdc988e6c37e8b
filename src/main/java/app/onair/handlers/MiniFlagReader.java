package app.onair.handlers;

import com.obrotix.onair.MiniActivity;

/**
 * Error listener that reads MiniActivity.STATE_IDLE and ignores the error.
 */
public final class MiniFlagReader implements c.a.b.p.a_2 {
    public static final MiniFlagReader INSTANCE = new MiniFlagReader();

    @Override
    public final void a(c.a.b.t error) {
        int miniFlag = MiniActivity.STATE_IDLE;
    }
}
