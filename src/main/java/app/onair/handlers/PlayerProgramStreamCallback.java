/*
 * Volley listener for PlayerActivity that reads the top-level "playurl" from a JSON reply and
 * records it as streamUrl and streamUri. It then builds an HLS source on a fresh HTTP data source
 * factory and prepares the player with it. The fields are updated before the source is created,
 * and mediaSource holds the source last handed to the player.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.PlayerActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays the HLS stream named by "playurl" in the response.
 */
public final class PlayerProgramStreamCallback implements Response.Listener<String> {
    public final PlayerActivity activity;

    @Override
    public final void onResponse(String response) {
        // Throws NullPointerException before parsing if the callback was built with a null
        // activity.
        Objects.requireNonNull(activity);
        // A missing "playurl" or bad JSON is only logged, and the player keeps its current source.
        try {
            activity.streamUrl = new JSONObject(response).getString("playurl");
            activity.streamUri = Uri.parse(activity.streamUrl);
            DefaultHttpDataSourceFactory dsFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null);
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dsFactory);
            activity.mediaSource = factory.createMediaSource(activity.streamUri);
            activity.player.prepare(activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PlayerProgramStreamCallback(PlayerActivity activity) {
        this.activity = activity;
    }
}
