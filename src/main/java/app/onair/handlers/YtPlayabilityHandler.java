/*
 * Handles a fetched video page as text. It pulls out the playability status and stores it on the
 * activity. Only when that status is OK does it extract the HLS manifest address, build an
 * ExoPlayer HLS source from it, attach a state listener and prepare the player.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.YTActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class YtPlayabilityHandler implements Response.Listener<String> {
    public final YTActivity activity;

    @Override
    public final void onResponse(String response) {
        Objects.requireNonNull(activity);
        // A page without a status leaves it empty, which is not OK.
        String statusMatch = "";
        // Non-greedy match from the status key to the first following quote-comma, with DOTALL so
        // the match can span line breaks.
        Pattern statusPattern = Pattern.compile("(playabilityStatus\":\\{\"status\":).*?(,\")", Pattern.DOTALL);
        Matcher statusMatcher = statusPattern.matcher(response);
        if (statusMatcher.find()) {
            statusMatch = statusMatcher.group();
        }
        // First drops punctuation, then removes every character in the set p,l,a,y,b,i,t,S,u,s (a
        // character class, not the word): playabilityStatus":{"status":"OK"," becomes
        // playabilityStatusstatusOK, and then OK.
        activity.playabilityStatus = statusMatch.replaceAll("[^가-힣xfe0-9a-zA-Z\\s]", "").replaceAll("[playabilityStatus]", "");
        // Only a playable status starts the stream
        if (activity.playabilityStatus.equals("OK")) {
            Pattern manifestPattern = Pattern.compile("(https://manifest.googlevideo.com/api/manifest/hls_variant).*?(index.m3u8)", Pattern.DOTALL);
            Matcher manifestMatcher = manifestPattern.matcher(response);
            // Without a manifest address the player gets an empty one (null would throw), fails to
            // load it and shows the wrong text.
            String manifestUrl = "";
            if (manifestMatcher.find()) {
                manifestUrl = manifestMatcher.group();
            }
            activity.uri = Uri.parse(manifestUrl);
            DefaultHttpDataSourceFactory dsFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null);
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dsFactory);
            activity.mediaSource = factory.createMediaSource(activity.uri);
            // The listener is attached before prepare so it sees the state changes that
            // preparation causes.
            activity.player.addListener(new YtPlayerStateListener(activity));
            activity.player.prepare(activity.mediaSource);
        }
    }

    public YtPlayabilityHandler(YTActivity activity) {
        this.activity = activity;
    }
}
