/*
 * Starts audio playback from a JSON reply in which the stream address is nested three objects
 * deep. The handler walks onair, then source, then mediasource, and reads mediaurl. It stores the
 * URL and its parsed Uri on the AudioActivity, then builds an HLS source from the Uri and prepares
 * the activity's player with it. JSON errors are only printed.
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
 * Reads onair.source.mediasource.mediaurl from a JSON reply and loads it into the activity's
 * player as an HLS source.
 */
public final class AudioRunningManStreamCallback implements Response.Listener<String> {
    public final AudioActivity activity;

    public AudioRunningManStreamCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A body that is not a JSON object fails here, before any activity field is touched.
            JSONObject jObj = new JSONObject(response);
            // A missing level throws JSONException and nothing is loaded; the exception is only
            // logged.
            JSONObject onair = (JSONObject) jObj.get("onair");
            // Each level is read with get and cast, so a level present but not an object throws
            // ClassCastException, which the JSONException catch does not handle.
            JSONObject source = (JSONObject) onair.get("source");
            JSONObject mediaSource = (JSONObject) source.get("mediasource");
            // The key is lowercase "mediaurl", unlike the "MediaURL" key read by the
            // MediaInfo-based handlers.
            this.activity.channelUrl = mediaSource.getString("mediaurl");
            this.activity.channelUri = Uri.parse(this.activity.channelUrl);

            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
            this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.channelUri);
            // prepare loads the new source into the existing player, replacing what it held.
            this.activity.player.prepare(this.activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
