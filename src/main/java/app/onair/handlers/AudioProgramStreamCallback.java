/*
 * Starts audio playback from a JSON reply that carries the stream address in a top-level "playurl"
 * key. The URL and its Uri are stored on the AudioActivity, an HLS source is built from the Uri
 * over an HTTP data source, and the activity's player is prepared with it. JSON errors are logged
 * and leave the current playback as it was.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.AudioActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Loads "playurl" from the response as an HLS source and hands it to the activity's player.
 */
public final class AudioProgramStreamCallback implements Response.Listener<String> {
    /**
     * Assigned once in the constructor and read on every reply; each reply's results are written
     * back onto this activity.
     */
    public final AudioActivity audioActivity;

    public AudioProgramStreamCallback(AudioActivity audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onResponse(String response) {
        // Throws NullPointerException before any parsing if the callback was built with a null
        // activity.
        Objects.requireNonNull(audioActivity);
        try {
            // A JSONException here leaves url, uri and source unchanged, and the player is given
            // nothing new.
            audioActivity.channelUrl = new JSONObject(response).getString("playurl");
            audioActivity.channelUri = Uri.parse(audioActivity.channelUrl);
            // A new source is built for every response, with "OnAirTV" passed alongside the
            // activity context.
            audioActivity.mediaSource = new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(audioActivity, "OnAirTV"), null)).createMediaSource(audioActivity.channelUri);
            // Reuses the activity's player, so the new source replaces the previous one on the
            // same instance.
            audioActivity.player.prepare(audioActivity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
