package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.YTMini;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class YTManifestCallback implements Response.Listener<String> {

    private final YTMini activity;

    public YTManifestCallback(YTMini activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        // DOTALL lets the match cross line breaks; the lazy .*? stops at the first index.m3u8
        // after the hls_variant prefix.
        Matcher matcher = Pattern.compile("(https://manifest.googlevideo.com/api/manifest/hls_variant).*?(index.m3u8)",
                Pattern.DOTALL).matcher(obj);
        // With no match, an empty address is passed to Uri.parse (null would throw).
        this.activity.uri = Uri.parse(matcher.find() ? matcher.group() : "");
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
        this.activity.trackSelector = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.uri);
        // The listener is attached before the media source is handed to the player.
        this.activity.player.addListener(new MiniPlayerListener(this.activity));
        this.activity.player.prepare(this.activity.trackSelector);
        this.activity.player.setPlayWhenReady(true);
        this.activity.player.setHandleWakeLock(true);
    }
}
