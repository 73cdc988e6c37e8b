/*
 * Parsing happens in one guarded block, so either a bad body or a missing key aborts before any
 * field the player reads is touched; only then is streamUrl resolved into playerUrl. The
 * activity's fields are the hand-off: streamUrl and playerUrl are written here, while channelName
 * must already hold the name to send.
 */
package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads MediaInfo.MediaURL from a JSON reply, resolves it and opens PlayerActivity with the
 * result.
 */
public final class YtMbcStreamCallback implements Response.Listener<String> {
    public final YTActivity activity;

    public YtMbcStreamCallback(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            // get, unlike opt, throws JSONException when MediaInfo is absent, which routes a reply
            // without it to the early return below.
            JSONObject mediaInfo = (JSONObject) jObj.get("MediaInfo");
            this.activity.streamUrl = mediaInfo.getString("MediaURL");
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without MediaInfo or MediaURL ends here, so no player is started.
            return;
        }

        try {
            // If resolving throws, nothing is sent below.
            this.activity.playerUrl = ChannelUrlResolver.resolve(this.activity.streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent playerIntent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
        playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // channelName is not set here, so this extra carries whatever the activity already holds.
        playerIntent.putExtra("channel_name", this.activity.channelName);
        playerIntent.putExtra("channel_url", this.activity.playerUrl);
        this.activity.startActivity(playerIntent);
    }
}
