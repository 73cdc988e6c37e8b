/*
 * Volley listener for the mini player whose reply nests the URL one level down, as
 * {"MediaInfo":{"MediaURL":...}}. It writes channelUrl and channelUri on MiniActivity and builds
 * an HLS source through a fresh HTTP data source factory. It stores that source as mediaSource and
 * prepares the player with it. A JSONException from parsing or a missing key is printed and leaves
 * the activity unchanged.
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
 * Callback that extracts the media URL from the “MediaInfo” wrapper
 * of a JSON response, parses it into a {@link Uri}, and sets up an HLS media source
 * on the mini exo-player.
 */
public final class MiniMbcStreamCallback implements Response.Listener<String> {

    public final MiniActivity activity;

    public MiniMbcStreamCallback(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing "MediaInfo" key is caught and logged. A non-object value throws a
            // ClassCastException, which is not caught.
            JSONObject mediaInfo = (JSONObject) new JSONObject(response).get("MediaInfo");
            // Written only after both lookups succeed, so a bad response leaves channelUrl
            // unchanged.
            activity.channelUrl = mediaInfo.getString("MediaURL");
            // Uri.parse does not validate its input, so a malformed URL is found only when the
            // player tries to load it.
            activity.channelUri = Uri.parse(activity.channelUrl);
            // A fresh factory per response. The new source replaces whatever the mini player had.
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null));
            activity.mediaSource = factory.createMediaSource(activity.channelUri);
            activity.player.prepare(activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
