package app.onair.handlers;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.obrotix.onair.YTMini;

/**
 * Toggles YTMini's status view as player states change. The other callbacks keep their defaults.
 */
public class MiniPlayerListener implements Player.EventListener {
    public final YTMini ytMini;

    public MiniPlayerListener(YTMini ytMini) {

        this.ytMini = ytMini;
    }

    @Override
    public void onPlayerStateChanged(boolean flag, int state) {
        // State 3 hides the status and calls player.setPlayWhenReady(true). State 2 shows it with
        // false, and states 1 and 4 show it with true. Any other state leaves the view as it is, and flag is
        // never read.
        if (state == 3) {
            YTMini.setMiniStatusVisible(ytMini, View.GONE, false);
            this.ytMini.player.setPlayWhenReady(true);
        }
        if (state == 2) {
            YTMini.setMiniStatusVisible(ytMini, View.VISIBLE, false);
        }
        if (state == 1 || state == 4) {
            YTMini.setMiniStatusVisible(ytMini, View.VISIBLE, true);
        }
    }
}
