package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.MiniActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class MiniOnAirSourceAltCallback implements Response.Listener<String> {

    private final MiniActivity activity;

    public MiniOnAirSourceAltCallback(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Same path as the other handler, onair.source.mediasource.mediaurl; any missing level
            // throws before channelUrl changes, so nothing is touched.
            this.activity.channelUrl = ((JSONObject) ((JSONObject) ((JSONObject) new JSONObject(response).get("onair"))
                    .get("source")).get("mediasource")).getString("mediaurl");
            this.activity.channelUri = Uri.parse(this.activity.channelUrl);
            // Fresh factory and source for each response, made only once channelUri holds the new
            // URL.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
            this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.channelUri);
            this.activity.player.prepare(this.activity.mediaSource);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
