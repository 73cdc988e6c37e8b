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

/**
 * Reads the playability status and, only when it is "OK", plays the HLS manifest found in the same
 * response.
 */
public final class YtPlayabilityHandler implements Response.Listener<String> {
    public final YTActivity activity;

    @Override
    public final void onResponse(String response) {
        Objects.requireNonNull(activity);
        // A page without a status leaves it empty, which is not OK.
        String statusDataRaw = "";
        Pattern pattern = Pattern.compile("(playabilityStatus\":\\{\"status\":).*?(,\")", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(response);
        if (matcher.find()) {
            statusDataRaw = matcher.group();
        }
        // Example: playabilityStatus":{"status":"OK"," becomes playabilityStatusstatusOK after the
        // first pass. The second pass drops every character in the class, not the word, and leaves
        // "OK".
        String statusData = statusDataRaw.replaceAll("[^가-힣xfe0-9a-zA-Z\\s]", "").replaceAll("[playabilityStatus]", "");
        // str holds the status text, not a title.
        activity.str = statusData;
        // Only a playable status starts the stream
        if (activity.str.equals("OK")) {
            Pattern pattern2 = Pattern.compile("(https://manifest.googlevideo.com/api/manifest/hls_variant).*?(index.m3u8)", Pattern.DOTALL);
            Matcher matcher2 = pattern2.matcher(response);
            // Without a manifest address the player gets an empty one (null would throw), fails to
            // load it and shows the wrong text.
            String sourceDataRaw = "";
            if (matcher2.find()) {
                sourceDataRaw = matcher2.group();
            }
            activity.uri = Uri.parse(sourceDataRaw);
            DefaultHttpDataSourceFactory dsFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null);
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dsFactory);
            activity.trackSelector = factory.createMediaSource(activity.uri);
            // The state listener is attached before the source is handed to the player.
            activity.player.addListener(new YtPlayerStateListener(activity));
            activity.player.prepare(activity.trackSelector);
        }
    }

    public YtPlayabilityHandler(YTActivity activity) {
        this.activity = activity;
    }
}
