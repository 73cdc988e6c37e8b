/*
 * On a click, moves from the mini view to PlayerActivity. It resolves the stored channel address
 * and starts the player with name, address and info extras. When a window manager is present, it
 * then tears down the mini player.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import app.onair.handlers.util.ChannelUrlResolver;

import com.obrotix.onair.MiniActivity;
import com.obrotix.onair.PlayerActivity;

public final class MiniToPlayerClickListener implements View.OnClickListener {
    public final MiniActivity activity;

    public MiniToPlayerClickListener(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This stays null if resolve throws, so PlayerActivity still starts but gets a null
        // channel_url extra.
        String resolved = null;
        try {
            resolved = ChannelUrlResolver.resolve(this.activity.channelUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this.activity, PlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("channel_name", this.activity.channelName);
        intent.putExtra("channel_url", resolved);
        intent.putExtra("channel_info", this.activity.channelInfo);
        this.activity.startActivity(intent);

        // Teardown runs only with a window manager present: the player is released and the view
        // removed before the service is stopped.
        if (this.activity.windowManager != null) {
            this.activity.player.stop(false);
            this.activity.player.release();
            this.activity.windowManager.removeView(this.activity.miniView);
            this.activity.stopService(new Intent(this.activity, MiniActivity.class));
        }
    }
}
