package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import com.obrotix.onair.YTMini;

public final class YTMiniStopClickListener implements View.OnClickListener {

    private final YTMini activity;

    public YTMiniStopClickListener(YTMini activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without a windowManager the click does nothing; otherwise stop the player before
        // detaching the floating view and stopping the service.
        if(this.activity.windowManager != null) {
            this.activity.player.stop(false);
            this.activity.player.release();
            this.activity.player.setHandleWakeLock(false);
            this.activity.windowManager.removeView(this.activity.floatingView);
            this.activity.stopService(new Intent(this.activity, YTMini.class));
        }
    }
}
