/*
 * Starts audio playback from a reply whose stream address is nested inside a MediaInfo object.
 * Volley passes the raw body to onResponse. The method stores the URL string and its Uri on the
 * AudioActivity, then builds an HLS source over an HTTP data source from that Uri and prepares the
 * activity's player with it. JSON errors are only printed to the error stream.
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

/**
 * Callback that extracts the media URL from the “MediaInfo” wrapper
 * of a JSON response, parses it into a {@link Uri}, and sets up an HLS media source
 * on the audio activity’s ExoPlayer.
 */
public final class AudioMbcCableStreamCallback implements Response.Listener<String> {

    /**
     * Assigned once in the constructor. Every field this handler writes (channelUrl, channelUri,
     * mediaSource) lives on this activity, so a later reply replaces what an earlier one set.
     */
    public final AudioActivity activity;

    public AudioMbcCableStreamCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing "MediaInfo" key is caught and logged with nothing played. A non-object
            // value fails the cast and escapes the try.
            JSONObject mediaInfo = (JSONObject) new JSONObject(response).get("MediaInfo");
            // If getString throws, channelUrl keeps its earlier value.
            activity.channelUrl = mediaInfo.getString("MediaURL");
            // Uri.parse does no validation, so a badly formed MediaURL still yields a Uri, and any
            // problem shows up only when the player tries to load it.
            activity.channelUri = Uri.parse(activity.channelUrl);
            // A new factory and source are built for every response, and each replaces the
            // previous source on the player.
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null));
            activity.mediaSource = factory.createMediaSource(activity.channelUri);
            activity.player.prepare(activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
