/*
 * Turns a JSON reply into a player launch in three guarded stages: read the nested mediaurl into
 * the activity's streamUrl, resolve it into playerUrl, and start PlayerActivity carrying the
 * activity's channelName and that playerUrl. Each stage returns on failure, so the intent is only
 * sent with an address resolved from this reply.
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
 * Reads onair.source.mediasource.mediaurl (lowercase keys) from the reply, resolves it and opens
 * PlayerActivity.
 */
public final class YtSbsStreamCallback implements Response.Listener<String> {
    public final YTActivity activity;

    public YtSbsStreamCallback(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            JSONObject onair = (JSONObject) jObj.get("onair");
            JSONObject source = (JSONObject) onair.get("source");
            JSONObject mediaSource = (JSONObject) source.get("mediasource");
            // Keys are matched case-sensitively, so a reply using MediaURL, as the other callbacks
            // read it, fails at this step; {"onair":{"source":{"mediasource":{"mediaurl":"u"}}}}
            // yields streamUrl u.
            this.activity.streamUrl = mediaSource.getString("mediaurl");
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing level anywhere in the nested path returns here, so no player is started.
            return;
        }

        try {
            // On a resolve failure no intent is sent.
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
