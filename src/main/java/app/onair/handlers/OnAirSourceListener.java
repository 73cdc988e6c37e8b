/*
 * Volley success listener that turns a JSON reply into playback on the given PlayerActivity. It
 * takes the stream URL from the nested reply and stores it on the activity as both a string and a
 * Uri. It then builds an HLS media source over an HTTP data source and prepares the activity's
 * player with it. A malformed reply shows the status layout with the no-stream message instead.
 */
package app.onair.handlers;

import android.net.Uri;
import android.view.View;

import com.android.volley.Response;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.R;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class OnAirSourceListener implements Response.Listener<String> {

    public final PlayerActivity activity;

    public OnAirSourceListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    @Override
    public final void onResponse(String response) {

        try {
            // Expects onair.source.mediasource.mediaurl. A missing key throws JSONException: nothing
            // plays and the no-stream text shows.
            activity.streamUri = Uri.parse(activity.streamUrl = ((JSONObject) ((JSONObject) ((JSONObject) new JSONObject(response).get("onair")).get("source")).get("mediasource")).getString("mediaurl"));
            // The data source sends a user agent built from the activity and the "OnAirTV" name.
            // The null listener means no transfer events are reported.
            final DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(
                    Util.getUserAgent(activity, "OnAirTV"), null);
            activity.mediaSource =
                    new HlsMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(activity.streamUri);
            // Preparing loads the new source into the shared player. Because streamUrl and
            // streamUri were already overwritten above, the activity keeps this stream even if
            // preparing fails later.
            activity.player.prepare(activity.mediaSource);
        } catch (JSONException e) {
            e.printStackTrace();
            PlayerActivity.setStatusLayout(activity, View.VISIBLE, true);
            activity.statusText.setText(R.string.no_stream);
        }

    }
}
