package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.obrotix.onair.AudioActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioMediaUrlCallback implements Response.Listener<String> {

    private final AudioActivity activity;

    public AudioMediaUrlCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        try {
            // Top-level MediaURL; a missing key or non-JSON body throws before any field is
            // assigned, leaving the activity as it was.
            this.activity.channelUrl = new JSONObject(obj).getString("MediaURL");
            this.activity.channelUri = Uri.parse(this.activity.channelUrl);
            // Built only after channelUri is set, since the source is made from that URI.
            c.d.a.a.j2.u dataSourceFactory = new c.d.a.a.j2.u(c.d.a.a.k2.b0.B(this.activity, "OnAirTV"), null);
            this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).a(this.activity.channelUri);
            this.activity.player.P(this.activity.mediaSource);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
