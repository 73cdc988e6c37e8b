/*
 * Success listener for a JSON reply whose address sits at MediaInfo.MediaURL: it stores that value
 * in the activity's streamUrl, resolves it into playerUrl and starts PlayerActivity. The inner try
 * covers only resolving and returns on failure; the outer catch covers parsing and key lookups, so
 * the two failure paths never overlap.
 */
package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class YtMbcCableStreamCallback implements Response.Listener<String> {

    private final YTActivity activity;

    public YtMbcCableStreamCallback(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Here MediaURL sits inside a MediaInfo object; a missing key or a non-JSON body skips
            // the launch entirely.
            this.activity.streamUrl = ((JSONObject) new JSONObject(response).get("MediaInfo")).getString("MediaURL");
            try {
                // On a resolve failure, PlayerActivity does not start.
                this.activity.playerUrl = ChannelUrlResolver.resolve(this.activity.streamUrl);
            }
            catch(Exception e) {
                e.printStackTrace();
                return;
            }

            Intent intent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The name is read from the activity, never set, so the player gets whichever name the
            // activity held when this reply arrived.
            intent.putExtra("channel_name", this.activity.channelName);
            intent.putExtra("channel_url", this.activity.playerUrl);
            this.activity.startActivity(intent);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
