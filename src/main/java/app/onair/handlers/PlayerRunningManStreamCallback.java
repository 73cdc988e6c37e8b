/*
 * Volley listener for PlayerActivity that walks a nested JSON reply down to a media URL and stores
 * it as streamUrl and streamUri. It then prepares the player with an HLS source built on an HTTP
 * data source. When parsing fails, it shows the activity's status layout with the no_stream text,
 * so the user sees a message. Only JSONException is handled. A level that is present but not an
 * object fails its cast, which is not caught here.
 */
package app.onair.handlers;

import android.net.Uri;
import android.view.View;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.R;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the stream address from a JSON reply and gives the player an HLS source built from it.
 */
public final class PlayerRunningManStreamCallback implements Response.Listener<String>
{
    public final PlayerActivity activity;

    public PlayerRunningManStreamCallback(PlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json)
    {
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(json);
            // Expected path: {"onair":{"source":{"mediasource":{"mediaurl":"..."}}}}. A missing
            // key raises a JSONException: the player is left as it was and the no-stream text shows.
            JSONObject onair = (JSONObject) jObject.get("onair");
            JSONObject source = (JSONObject) onair.get("source");
            JSONObject mediasource = (JSONObject) source.get("mediasource");
            // streamUrl and streamUri are set before the source is built, so they stay updated
            // even if a later step fails.
            activity.streamUrl = mediasource.getString("mediaurl"); // 가져온 json 값에서 스트리밍 주소가 저장된 "mediaurl" 값을 추출합니다.
            activity.streamUri = Uri.parse(activity.streamUrl); // 스트림 주소 추가
            // The user agent is built from the "OnAirTV" label together with app details.
            DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "OnAirTV"), null);
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            activity.mediaSource = factory.createMediaSource(activity.streamUri);
            activity.player.prepare(activity.mediaSource); // 플레이어에 HLS 소스를 설정합니다.

        } catch (JSONException e) {
            e.printStackTrace();
            // setStatusLayout is static and takes the activity explicitly. The layout is made
            // visible and then given the no_stream text, and the player's source is not touched on
            // this path.
            PlayerActivity.setStatusLayout(activity, View.VISIBLE, true);
            activity.statusText.setText(R.string.no_stream);
        }


    }
}
