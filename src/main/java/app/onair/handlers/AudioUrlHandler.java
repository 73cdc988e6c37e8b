package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.obrotix.onair.AudioActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public final class AudioUrlHandler implements Response.Listener<String> {
    public final AudioActivity activity;

    public AudioUrlHandler(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String o) {
        String response = o;
        // Whatever extractBetween returns is stored; with no match (null) nothing is loaded.
        this.activity.channelUrl = this.activity.extractBetween(response, "http://", "=&");
        if (this.activity.channelUrl == null) {
            return;
        }
        this.activity.channelUri = Uri.parse(this.activity.channelUrl);

        c.d.a.a.j2.u dataSourceFactory = new c.d.a.a.j2.u(c.d.a.a.k2.b0.B(this.activity, "OnAirTV"), null);
        this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).a(this.activity.channelUri);
        this.activity.player.P(this.activity.mediaSource);
    }
}
