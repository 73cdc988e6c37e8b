/*
 * Volley listener for PlayerActivity that expects {"MediaInfo":{"MediaURL":...}}. It stores the
 * URL and its Uri as streamUrl and streamUri, then prepares the player with a newly built HLS
 * source. Its body matches PlayerMbcStreamCallback step for step. Parse errors are printed and
 * leave both the fields and the player as they were.
 */
package app.onair.handlers;

import android.net.Uri;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.PlayerActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that extracts the media URL from the “MediaInfo” wrapper
 * of a JSON response, parses it into a {@link Uri}, and sets up an HLS media source
 * on the player activity’s ExoPlayer.
 *
 * <p>Same behavior as {@link PlayerMbcStreamCallback}.
 */
public final class PlayerMbcCableStreamCallback implements Response.Listener<String> {

    /**
     * Owning activity. Every response writes or uses its streamUrl, streamUri, mediaSource and
     * player fields.
     */
    public final PlayerActivity activity;

    public PlayerMbcCableStreamCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing "MediaInfo" is logged with the player untouched. A non-object value fails
            // the cast, which is not caught.
            JSONObject mediaInfo = (JSONObject) new JSONObject(response).get("MediaInfo");
            // Set only once both lookups succeed. A parse failure keeps the earlier streamUrl.
            activity.streamUrl = mediaInfo.getString("MediaURL");
            // Uri.parse does not validate, so a malformed URL shows up only when the player tries
            // to load it.
            activity.streamUri = Uri.parse(activity.streamUrl);
            // A fresh factory per response, replacing the player's previous source.
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null));
            activity.mediaSource = factory.createMediaSource(activity.streamUri);
            // prepare replaces the player's current source, so playback switches to this stream.
            activity.player.prepare(activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
