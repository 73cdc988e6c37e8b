/*
 * Moves playback from the floating mini view to the full PlayerActivity. The video id is resolved
 * to an address, which goes into the intent with channel_info YT. When a window manager is
 * present, the mini player is stopped and released, its floating view is removed and the YTMini
 * service is stopped.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import app.onair.handlers.util.ChannelUrlResolver;

import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTMini;

public final class YTMiniPlayClickListener implements View.OnClickListener {

    private final YTMini ytMini;

    public YTMiniPlayClickListener(YTMini ytMini) {
        this.ytMini = ytMini;
    }

    @Override
    public final void onClick(View v) {
        String channelUrl;
        try {
            // A resolve failure starts no PlayerActivity.
            channelUrl = ChannelUrlResolver.resolve(this.ytMini.videoId);
        }
        catch(Exception e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(this.ytMini, PlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("channel_url", channelUrl);
        intent.putExtra("channel_info", "YT");
        this.ytMini.startActivity(intent);
        // With a null windowManager the cleanup is skipped, though PlayerActivity has already been
        // started.
        if(this.ytMini.windowManager != null) {
            this.ytMini.player.stop(false);
            this.ytMini.player.release();
            this.ytMini.windowManager.removeView(this.ytMini.floatingView);
            this.ytMini.stopService(new Intent(this.ytMini, YTMini.class));
        }
    }
}
