/*
 * Handles a channel reply on the main screen by reading the top-level MediaURL into channelUrl and
 * mapping it through ChannelUrlResolver into resolvedUrl. It then starts PlayerActivity with
 * channelName and resolvedUrl as extras. channelName is taken from the activity as it stands when
 * the reply arrives, not from the reply. The outer catch handles JSON errors and the inner one
 * handles resolver errors, and both end the handler.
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
 * Callback that extracts MediaURL from a channel response,
 * resolves it via ChannelUrlResolver, and launches PlayerActivity with the result.
 */
public final class MainILiveAloneStreamCallback implements Response.Listener<String> {

    /**
     * All inputs and outputs go through fields on this activity, so the other main callbacks that
     * write the same fields overwrite each other's results.
     */
    public final MainActivity activity;

    public MainILiveAloneStreamCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A non-JSON body or a missing "MediaURL" throws JSONException, and then nothing is
            // launched.
            activity.channelUrl = new JSONObject(response).getString("MediaURL");
            try {
                // A resolver failure is logged and launches nothing, so an earlier resolvedUrl
                // is never sent.
                activity.resolvedUrl = ChannelUrlResolver.resolve(activity.channelUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The application context serves only to name the component; startActivity is still
            // called on the activity.
            Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
            // CLEAR_TOP brings back an existing PlayerActivity and finishes the activities stacked
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("channel_name", activity.channelName);
            intent.putExtra("channel_url", activity.resolvedUrl);
            // Extras are read from the activity fields just assigned, so resolvedUrl here is
            // always from this reply.
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
