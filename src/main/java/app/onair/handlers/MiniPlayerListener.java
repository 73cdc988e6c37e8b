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
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // READY hides the status and calls player.setPlayWhenReady(true). BUFFERING shows it with
        // false, and IDLE and ENDED show it with true. Any other state leaves the view as it is,
        // and playWhenReady is never read.
        if (state == Player.STATE_READY) {
            YTMini.setMiniStatusVisible(ytMini, View.GONE, false);
            this.ytMini.player.setPlayWhenReady(true);
        }
        if (state == Player.STATE_BUFFERING) {
            YTMini.setMiniStatusVisible(ytMini, View.VISIBLE, false);
        }
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
            YTMini.setMiniStatusVisible(ytMini, View.VISIBLE, true);
        }
    }
}
