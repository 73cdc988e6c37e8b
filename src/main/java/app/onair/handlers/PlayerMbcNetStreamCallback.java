/*
 * Volley listener for PlayerActivity that reads a flat {"MediaURL":...} reply. It sets streamUrl
 * and streamUri and wraps the Uri in an HLS source over an HTTP data source identified as
 * "OnAirTV". It stores that source as mediaSource and prepares the player. Only JSONException is
 * caught and printed.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.PlayerActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the top-level MediaURL and loads it as HLS; on malformed JSON the current source stays.
 */
public final class PlayerMbcNetStreamCallback implements Response.Listener<String> {
    public final PlayerActivity activity;

    public PlayerMbcNetStreamCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            // streamUrl is also what the audio switch passes on as channel_url.
            this.activity.streamUrl = jObj.getString("MediaURL");
            this.activity.streamUri = Uri.parse(this.activity.streamUrl);

            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
            this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.streamUri);
            // mediaSource is assigned before prepare, so the activity's field points at the source
            // the player was last given.
            this.activity.player.prepare(this.activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
