/*
 * Starts audio playback from a JSON reply whose stream URL sits under MediaInfo. The URL text and
 * its parsed Uri are written to the AudioActivity first. The HLS source built from them then
 * becomes the activity's mediaSource and is prepared on its player. JSON errors are printed and
 * stop the handler.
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
 * Reads MediaInfo.MediaURL from a JSON reply and loads it into the player as an HLS source.
 */
public final class AudioMbcStreamCallback implements Response.Listener<String> {
    public final AudioActivity activity;

    public AudioMbcStreamCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // The whole body must be a JSON object; plain text or an array throws JSONException
            // here.
            JSONObject jObj = new JSONObject(response);
            // get returns Object, so the cast assumes MediaInfo holds a nested object; a string or
            // array value throws ClassCastException, which the JSONException catch does not
            // handle.
            JSONObject mediaInfo = (JSONObject) jObj.get("MediaInfo");
            // A JSON failure before this line leaves channelUrl, channelUri and mediaSource
            // unchanged, and nothing new is loaded.
            this.activity.channelUrl = mediaInfo.getString("MediaURL");
            this.activity.channelUri = Uri.parse(this.activity.channelUrl);

            // The user agent is built from the activity context and the fixed "OnAirTV" name; the
            // null listener means no transfer events are reported.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this.activity, "OnAirTV"), null);
            this.activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(this.activity.channelUri);
            this.activity.player.prepare(this.activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
