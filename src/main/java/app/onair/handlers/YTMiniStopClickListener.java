/*
 * Closes the floating mini player. If a window manager is present, playback stops, the player is
 * released, wake lock handling is turned off, the floating view is removed and the YTMini service
 * is stopped.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import com.obrotix.onair.YTMini;

public final class YTMiniStopClickListener implements View.OnClickListener {

    private final YTMini ytMini;

    public YTMiniStopClickListener(YTMini ytMini) {
        this.ytMini = ytMini;
    }

    @Override
    public final void onClick(View v) {
        // With no window manager, the click does nothing at all.
        if(this.ytMini.windowManager != null) {
            this.ytMini.player.stop(false);
            this.ytMini.player.release();
            this.ytMini.player.setHandleWakeLock(false);
            this.ytMini.windowManager.removeView(this.ytMini.floatingView);
            this.ytMini.stopService(new Intent(this.ytMini, YTMini.class));
        }
    }
}
