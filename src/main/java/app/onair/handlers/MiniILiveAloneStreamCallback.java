/*
 * Volley listener for the mini player. It reads the top-level "MediaURL" string from a JSON reply
 * and stores it, with its parsed Uri, on MiniActivity. It then builds an HLS source over an HTTP
 * data source and prepares the activity's ExoPlayer with it. Only JSONException is caught: it is
 * printed, and the player keeps whatever it had.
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

/**
 * Reads the media URL from a response and starts HLS playback in the mini player.
 */
public final class MiniILiveAloneStreamCallback implements Response.Listener<String> {
    /**
     * Owning activity. Every response writes or uses its channelUrl, channelUri, mediaSource and
     * player fields.
     */
    public final MiniActivity activity;

    /**
     * Creates a callback bound to the owning mini player activity.
     * @param activity mini player activity
     */
    public MiniILiveAloneStreamCallback(MiniActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses the media URL and prepares the mini player with an HLS source for it.
     * @param response JSON containing the media URL
     */
    @Override // Response.Listener<String>
    public void onResponse(String response) {
        try {
            // If "MediaURL" is missing, the JSONException is thrown before channelUrl or channelUri
            // change, and playback is not prepared.
            activity.channelUri = Uri.parse(activity.channelUrl = new JSONObject(response).getString("MediaURL"));
            // ExoPlayer's Util builds the user agent from the context and the "OnAirTV" label. The
            // null listener means no transfer events are reported.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null);
            // The source is both stored in activity.mediaSource and passed to the player, so the
            // activity keeps a reference to what is playing.
            activity.mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(activity.channelUri);
            activity.player.prepare(activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
