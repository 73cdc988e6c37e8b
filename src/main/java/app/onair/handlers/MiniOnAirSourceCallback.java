package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.MiniActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class MiniOnAirSourceCallback implements Response.Listener<String> {

    private final MiniActivity activity;

    public MiniOnAirSourceCallback(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Path is onair.source.mediasource.mediaurl; a missing level or non-JSON body throws
            // before channelUrl is assigned, so nothing changes.
            this.activity.channelUrl = ((JSONObject) ((JSONObject) ((JSONObject) new JSONObject(response).get("onair"))
                    .get("source")).get("mediasource")).getString("mediaurl");
            this.activity.channelUri = Uri.parse(this.activity.channelUrl);
            // A fresh factory and source are made per response, and only after channelUri is set.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
            this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.channelUri);
            this.activity.player.prepare(this.activity.mediaSource);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
