/*
 * Extracts a stream address from a text reply and prepares the player screen's player with it as
 * an HLS source. It sets streamUrl, streamUri and mediaSource in that order.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.PlayerActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public final class PlayerUrlCallback2 implements Response.Listener<String> {

    private final PlayerActivity activity;

    public PlayerUrlCallback2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        this.activity.streamUrl = this.activity.findBetween(response, "http://", "=&");
        if (this.activity.streamUrl == null) {
            return;
        }
        this.activity.streamUri = Uri.parse(this.activity.streamUrl);
        // A fresh factory is made for each reply, using the user agent built from the screen and
        // the label OnAirTV.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
        this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.streamUri);
        this.activity.player.prepare(this.activity.mediaSource);
    }
}
