/*
 * Plays the stream named in a JSON reply on the mini screen's player. The address is read from
 * MediaInfo.MediaURL and parsed into channelUri. It is then wrapped in an HLS media source built
 * with a fresh HTTP data source factory and passed to player.prepare.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.MiniActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class MiniJsonMediaCallback implements Response.Listener<String> {

    private final MiniActivity activity;

    public MiniJsonMediaCallback(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing MediaInfo or MediaURL, or a body that is not JSON, throws JSONException
            // before channelUrl is assigned. In that case the channel fields and media source set
            // earlier stay as they were.
            this.activity.channelUrl = ((JSONObject) new JSONObject(response).get("MediaInfo")).getString("MediaURL");
            this.activity.channelUri = Uri.parse(this.activity.channelUrl);
            // Built only after channelUri is set, because the media source is made from it.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
            this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.channelUri);
            this.activity.player.prepare(this.activity.mediaSource);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
