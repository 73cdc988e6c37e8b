package app.onair.handlers;

import com.obrotix.onair.YTActivity;

/**
 * Error listener that reads YTActivity.DEFAULT_ZERO and ignores the error.
 */
public final class YtIntReader implements c.a.b.p.a_2 {
    public static final YtIntReader INSTANCE = new YtIntReader();

    @Override
    public final void a(c.a.b.t error) {
        int ytFlag = YTActivity.DEFAULT_ZERO;
    }
}
