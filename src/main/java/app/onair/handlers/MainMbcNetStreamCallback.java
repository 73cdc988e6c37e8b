/*
 * Only the reply's top-level MediaURL is read; the other value sent to PlayerActivity, the channel
 * name, comes from MainActivity's own state. channelUrl is written before resolving is tried. If
 * resolving then fails, channelUrl keeps the new value and resolvedUrl keeps the old one, so code
 * reading both fields later can see them disagree.
 */
package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.PlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that reads MediaURL from a channel response, resolves it via
 * ChannelUrlResolver (a failure there is logged and launches nothing), and launches
 * PlayerActivity with the result.
 */
public final class MainMbcNetStreamCallback implements Response.Listener<String> {

    /**
     * Held for the callback's lifetime; every field read and written below belongs to this
     * activity.
     */
    public final MainActivity activity;

    public MainMbcNetStreamCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing "MediaURL" key or a non-JSON body throws JSONException, so no player is
            // launched.
            activity.channelUrl = new JSONObject(response).getString("MediaURL");
            try {
                // If resolving throws, no player is launched, so an earlier resolvedUrl is never
                // sent.
                activity.resolvedUrl = ChannelUrlResolver.resolve(activity.channelUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The intent names PlayerActivity through the application context, and the NEW_TASK
            // flag lets it start a new task where needed.
            Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
            // CLEAR_TOP reuses an existing PlayerActivity in the task and drops the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // channel_name is not part of the reply; it is whatever the activity held when the
            // reply arrived.
            intent.putExtra("channel_name", activity.channelName);
            intent.putExtra("channel_url", activity.resolvedUrl);
            // Started from the activity itself; with CLEAR_TOP, a repeated reply brings back the
            // same player rather than stacking a new one.
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
