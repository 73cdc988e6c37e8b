package app.onair.handlers;

import com.obrotix.onair.YTActivity;

public final class YoutubeSlotCallback implements c.a.b.p.a_2 {

    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final YoutubeSlotCallback instance = new YoutubeSlotCallback();

    @Override
    public final void a(c.a.b.t error) {
        int value = YTActivity.DEFAULT_ZERO;
    }

}
