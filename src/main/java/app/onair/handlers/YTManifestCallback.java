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

    private final YTMini ytMini;

    public YTManifestCallback(YTMini ytMini) {
        this.ytMini = ytMini;
    }

    @Override
    public final void onResponse(String response) {
        // DOTALL lets the match cross line breaks; the lazy .*? stops at the first index.m3u8
        // after the hls_variant prefix.
        Matcher matcher = Pattern.compile("(https://manifest.googlevideo.com/api/manifest/hls_variant).*?(index.m3u8)",
                Pattern.DOTALL).matcher(response);
        // With no match, an empty address is passed to Uri.parse (null would throw).
        this.ytMini.uri = Uri.parse(matcher.find() ? matcher.group() : "");
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.ytMini, "OnAirTV"), null);
        this.ytMini.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.ytMini.uri);
        // The listener is attached before the media source is handed to the player.
        this.ytMini.player.addListener(new MiniPlayerListener(this.ytMini));
        this.ytMini.player.prepare(this.ytMini.mediaSource);
        this.ytMini.player.setPlayWhenReady(true);
        this.ytMini.player.setHandleWakeLock(true);
    }
}
