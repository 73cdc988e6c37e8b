/*
 * Volley listener for PlayerActivity whose reply is not parsed as JSON. Instead,
 * activity.findBetween narrows it to the text between two markers, and a regex picks out an https
 * URL ending in a fixed query parameter. A match becomes streamUrl and streamUri and is played as
 * HLS through a fresh HTTP data source. A miss clears streamUrl and returns without touching the
 * player.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.PlayerActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callback that pulls the stream URL out of the “service_url …
 * nid” wrapper via findBetween and a regex for the signed URL ending in a Key-Pair-Id,
 * then sets up an HLS media source on the player.
 */
public final class PlayerKbsStreamCallback implements Response.Listener<String> {

    public final PlayerActivity activity;

    public PlayerKbsStreamCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // Only the text findBetween returns is searched for the signed URL.
        String between = activity.findBetween(response, "service_url", "nid");
        // The lazy .*? ends at the first Key-Pair-Id marker, and DOTALL lets it span newlines. The
        // whole match, prefix and marker included, becomes the URL.
        Pattern pattern = Pattern.compile(
                "(https://).*?(&Key-Pair-Id=KEY_PAIR_ID)",
                Pattern.DOTALL);
        // A null from findBetween is treated as empty text, which cannot match, so it always ends
        // in the return branch below.
        Matcher matcher = pattern.matcher(between == null ? "" : between);
        // Reset so that a miss never leaves the previous stream's URL in place.
        activity.streamUrl = null;
        if (matcher.find()) {
            activity.streamUrl = matcher.group(0);
        } else {
            // No signed URL in the reply: the player keeps its current source.
            return;
        }
        activity.streamUri = Uri.parse(activity.streamUrl);
        // A new factory per response, replacing any earlier source.
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null));
        activity.mediaSource = factory.createMediaSource(activity.streamUri);
        activity.player.prepare(activity.mediaSource);
    }
}
