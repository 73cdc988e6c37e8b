/*
 * Handles the reply to an audio stream request by parsing the body as JSON and taking the
 * top-level MediaURL. The string and its parsed Uri go onto the shared AudioActivity. An HLS
 * source is then built from that Uri over an HTTP data source and prepared on the activity's
 * existing player.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.AudioActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioMbcNetStreamCallback implements Response.Listener<String> {

    /**
     * Holds the activity whose channelUrl, channelUri and mediaSource each reply overwrites and
     * whose player it drives.
     */
    private final AudioActivity activity;

    public AudioMbcNetStreamCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Top-level MediaURL; a missing key or non-JSON body throws before channelUrl is set,
            // so nothing else changes.
            this.activity.channelUrl = new JSONObject(response).getString("MediaURL");
            this.activity.channelUri = Uri.parse(this.activity.channelUrl);
            // Built only after channelUri holds the new URL, from that URI.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
            this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.channelUri);
            // prepare replaces whatever the player was loading with this source, so the newest
            // reply always wins.
            this.activity.player.prepare(this.activity.mediaSource);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
