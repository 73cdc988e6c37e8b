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
        MiniActivity act = activity;
        String responseString = response;
        try {
            // A missing "MediaInfo" key is caught and logged. A non-object value throws a
            // ClassCastException, which is not caught.
            JSONObject mediaInfo = (JSONObject) new JSONObject(responseString).get("MediaInfo");
            // Written only after both lookups succeed, so a bad response leaves channelUrl
            // unchanged.
            act.channelUrl = mediaInfo.getString("MediaURL");
            act.channelUri = Uri.parse(act.channelUrl);
            // A fresh factory per response. The new source replaces whatever the mini player had.
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                    new DefaultHttpDataSourceFactory(Util.getUserAgent(act, "OnAirTV"), null));
            act.mediaSource = factory.createMediaSource(act.channelUri);
            act.player.prepare(act.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
