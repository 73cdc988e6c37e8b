/*
 * Volley success listener that reads a top-level MediaURL from a JSON reply, stores it on the
 * shared YTActivity as streamUrl, passes it through ChannelUrlResolver into playerUrl and then
 * starts PlayerActivity with the activity's current channelName and that playerUrl. streamUrl is
 * written before resolving, so it keeps the raw value even when resolving fails and no player
 * starts.
 */
package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class YtILiveAloneStreamCallback implements Response.Listener<String> {

    private final YTActivity activity;

    public YtILiveAloneStreamCallback(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // MediaURL is read at the top level; if it is missing, the JSONException skips the
            // launch entirely.
            this.activity.streamUrl = new JSONObject(response).getString("MediaURL");
            try {
                // If resolve throws, PlayerActivity does not start.
                this.activity.playerUrl = ChannelUrlResolver.resolve(this.activity.streamUrl);
            }
            catch(Exception e) {
                e.printStackTrace();
                return;
            }

            Intent intent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
            // CLEAR_TOP finishes any activities above an existing PlayerActivity in the task
            // instead of stacking another one on top; NEW_TASK goes with it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("channel_name", this.activity.channelName);
            intent.putExtra("channel_url", this.activity.playerUrl);
            this.activity.startActivity(intent);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
