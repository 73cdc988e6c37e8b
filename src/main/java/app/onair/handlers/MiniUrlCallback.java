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
public final class MiniUrlCallback implements Response.Listener<String> {

    public final MiniActivity activity;

    public MiniUrlCallback(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String between = activity.extractMatch(response, "service_url", "nid");
        Pattern pattern = Pattern.compile(
                "(https://).*?(&Key-Pair-Id=KEY_PAIR_ID)",
                Pattern.DOTALL);
        Matcher matcher = pattern.matcher(between == null ? "" : between);
        // Cleared first so that a failed match never reuses the previous channel's URL.
        activity.channelUrl = null;
        // Only the first match is used. Later signed URLs in the same text are ignored.
        if (matcher.find()) {
            activity.channelUrl = matcher.group(0);
        }
        // With nothing matched there is no address to play, and the player keeps its source.
        if (activity.channelUrl == null) {
            return;
        }
        activity.channelUri = Uri.parse(activity.channelUrl);
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null));
        activity.mediaSource = factory.createMediaSource(activity.channelUri);
        activity.player.prepare(activity.mediaSource);
    }
}
