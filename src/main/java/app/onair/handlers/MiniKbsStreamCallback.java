package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.MiniActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callback that extracts the stream URL from the “service_url” wrapper
 * via a regex match (signed URL ending in a Key-Pair-Id), then sets up an HLS media source
 * on the mini exo-player.
 */
public final class MiniKbsStreamCallback implements Response.Listener<String> {

    public final MiniActivity activity;

    public MiniKbsStreamCallback(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        MiniActivity act = activity;
        String responseString = response;
        String between = act.extractMatch(responseString, "service_url", "nid");
        Pattern pattern = Pattern.compile(
                "(https://).*?(&Key-Pair-Id=KEY_PAIR_ID)",
                Pattern.DOTALL);
        Matcher matcher = pattern.matcher(between == null ? "" : between);
        // Cleared first so that a failed match never reuses the previous channel's URL.
        act.channelUrl = null;
        // Only the first match is used. Later signed URLs in the same text are ignored.
        if (matcher.find()) {
            act.channelUrl = matcher.group(0);
        }
        // With nothing matched there is no address to play, and the player keeps its source.
        if (act.channelUrl == null) {
            return;
        }
        act.channelUri = Uri.parse(act.channelUrl);
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                new DefaultHttpDataSourceFactory(Util.getUserAgent(act, "OnAirTV"), null));
        act.mediaSource = factory.createMediaSource(act.channelUri);
        act.player.prepare(act.mediaSource);
    }
}
