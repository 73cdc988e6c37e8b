/*
 * Takes a Volley string response, pulls a stream address out of its body, builds an HLS media
 * source over HTTP and prepares the activity's player with it. The handler keeps no state of its
 * own and overwrites the AudioActivity fields channelUrl, channelUri and mediaSource on each
 * response. The activity's player must already exist when a response arrives.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.AudioActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public final class AudioUrlHandler implements Response.Listener<String> {
    public final AudioActivity activity;

    public AudioUrlHandler(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // Whatever extractBetween returns is stored; with no match (null) nothing is loaded.
        this.activity.channelUrl = this.activity.extractBetween(response, "http://", "=&");
        if (this.activity.channelUrl == null) {
            return;
        }
        this.activity.channelUri = Uri.parse(this.activity.channelUrl);

        // The user agent is built from the activity context with the tag OnAirTV, and the null
        // argument attaches no transfer listener.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
        this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.channelUri);
        // The source is set only after channelUri is parsed, so the player is prepared only for a
        // non-null address.
        this.activity.player.prepare(this.activity.mediaSource);
    }
}
