/*
 * Volley listener for the mini player that plays the top-level "playurl" string from a JSON reply
 * as HLS. It stores the URL, its Uri and the new media source on MiniActivity before calling
 * prepare. Those fields therefore describe what was last handed to the player.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.MiniActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Turns the response's "playurl" into an HLS source and passes it to the mini player.
 */
public final class MiniProgramStreamCallback implements Response.Listener<String> {
    public final MiniActivity miniActivity;

    public MiniProgramStreamCallback(MiniActivity miniActivity) {
        this.miniActivity = miniActivity;
    }

    @Override
    public final void onResponse(String response) {
        // Throws NullPointerException back to Volley before parsing if no activity was given.
        Objects.requireNonNull(miniActivity);
        try {
            // Bad JSON or a missing key leaves the url, uri and source fields as they were.
            miniActivity.channelUrl = new JSONObject(response).getString("playurl");
            miniActivity.channelUri = Uri.parse(miniActivity.channelUrl);
            // Every successful response replaces mediaSource with a new instance built with
            // "OnAirTV".
            miniActivity.mediaSource = new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(miniActivity, "OnAirTV"), null)).createMediaSource(miniActivity.channelUri);
            // Only JSONException is caught below, so anything prepare throws propagates.
            miniActivity.player.prepare(miniActivity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
