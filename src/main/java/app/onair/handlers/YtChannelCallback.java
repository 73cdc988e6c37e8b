package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the YouTube activity ({@code YTActivity}). Reads “playurl” from the
 * JSON response, resolves it via ChannelUrlResolver, and launches PlayerActivity
 * with the result.
 */
public final class YtChannelCallback implements Response.Listener<String> {

    public final YTActivity activity;

    public YtChannelCallback(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // The "playurl" value is stored in streamUrl. A missing key throws JSONException,
            // and nothing launches.
            activity.streamUrl = new JSONObject(response).getString("playurl");
            try {
                // If resolving throws, nothing launches.
                activity.playerUrl = ChannelUrlResolver.resolve(activity.streamUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The channel name sent is channelName. The same "channel_name"/"channel_url" keys are
            // used by the main-activity launches.
            intent.putExtra("channel_name", activity.channelName);
            intent.putExtra("channel_url", activity.playerUrl);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
