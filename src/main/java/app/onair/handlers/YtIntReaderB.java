package app.onair.handlers;

import com.obrotix.onair.YTActivity;

/**
 * Error listener that reads YTActivity.DEFAULT_ZERO and ignores the error.
 */
public final class YtIntReaderB implements c.a.b.p.a_2 {
    public static final YtIntReaderB INSTANCE = new YtIntReaderB();

    @Override
    public final void a(c.a.b.t error) {
        int ytFlag = YTActivity.DEFAULT_ZERO;
    }
}
