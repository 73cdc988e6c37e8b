/*
 * Volley listener for PlayerActivity that takes the URL out of a nested MediaInfo object. It
 * updates streamUrl and streamUri and hands the player a new HLS source.
 * PlayerMbcCableStreamCallback runs the same steps. A JSONException ends the method after
 * printing, so the fields and the player keep their previous state.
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
 */
public final class PlayerMbcStreamCallback implements Response.Listener<String> {

    /**
     * Owning activity. Every response writes or uses its streamUrl, streamUri, mediaSource and
     * player fields.
     */
    public final PlayerActivity activity;

    public PlayerMbcStreamCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing "MediaInfo" key throws JSONException, which is logged, and the player is
            // left unchanged. A non-object value fails the cast, which is not caught here.
            JSONObject mediaInfo = (JSONObject) new JSONObject(response).get("MediaInfo");
            // Assigned only after both lookups succeed, so a failed parse leaves the previous
            // streamUrl intact.
            activity.streamUrl = mediaInfo.getString("MediaURL");
            // Uri.parse does no validation, so a malformed URL fails only later, when the player
            // loads it.
            activity.streamUri = Uri.parse(activity.streamUrl);
            // Each response builds a fresh factory and data source.
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null));
            activity.mediaSource = factory.createMediaSource(activity.streamUri);
            // prepare swaps the player onto this new source in place of its previous one.
            activity.player.prepare(activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
