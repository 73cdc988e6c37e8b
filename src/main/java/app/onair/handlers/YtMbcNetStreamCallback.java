/*
 * Split into three steps that each return early: parse the reply and read MediaURL into the
 * activity's streamUrl, resolve that into playerUrl, then build and start the PlayerActivity
 * intent. Because the fields live on the shared YTActivity, a JSON failure leaves both as they
 * were, while a resolve failure leaves the new streamUrl beside the previous playerUrl.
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
 * Same flow as the MediaInfo variant, but MediaURL sits at the top level of the JSON reply.
 */
public final class YtMbcNetStreamCallback implements Response.Listener<String> {
    public final YTActivity activity;

    public YtMbcNetStreamCallback(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // JSONObject's constructor throws JSONException for a body that is not a JSON object,
            // such as plain text, and the catch below turns that into an early return.
            JSONObject jObj = new JSONObject(response);
            this.activity.streamUrl = jObj.getString("MediaURL");
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON or a missing MediaURL key returns before any player is started.
            return;
        }

        try {
            // A failed resolve sends no intent.
            this.activity.playerUrl = ChannelUrlResolver.resolve(this.activity.streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent playerIntent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
        playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        playerIntent.putExtra("channel_name", this.activity.channelName);
        playerIntent.putExtra("channel_url", this.activity.playerUrl);
        this.activity.startActivity(playerIntent);
    }
}
