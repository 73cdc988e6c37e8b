package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.AudioActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AudioRegexHlsCallback implements Response.Listener<String> {

    private final AudioActivity activity;

    public AudioRegexHlsCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String between = this.activity.extractBetween(response, "service_url", "nid");
        String channelUrl = null;
        // A null slice is matched as an empty string, so it finds nothing instead of throwing. The
        // lazy .*? with DOTALL takes the shortest span, even across line breaks.
        Matcher matcher = Pattern.compile("(https://).*?(&Key-Pair-Id=KEY_PAIR_ID)", Pattern.DOTALL).matcher(between == null ? "" : between);
        if(matcher.find()) {
            channelUrl = matcher.group();
        }

        // Assigned even when nothing matched, so a failed lookup leaves channelUrl null.
        this.activity.channelUrl = channelUrl;
        // With nothing matched there is no address to play, and the player keeps its source.
        if(channelUrl == null) {
            return;
        }
        this.activity.channelUri = Uri.parse(this.activity.channelUrl);
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
        this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.channelUri);
        this.activity.player.prepare(this.activity.mediaSource);
    }
}
