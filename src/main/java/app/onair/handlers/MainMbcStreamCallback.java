/*
 * Handles a main-screen reply whose stream URL sits under MediaInfo and turns it into a
 * PlayerActivity launch. Data moves from the reply to channelUrl, then to resolvedUrl, then into
 * the intent extras. All of it passes through fields on the shared MainActivity rather than
 * locals, so those fields always hold the latest reply's values. The outer catch covers JSON
 * errors, and any failure stops before the intent is built.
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
 * Callback that extracts MediaURL from a {@code {"MediaInfo": { ... }}}
 * payload, resolves it via ChannelUrlResolver (exception-safe),
 * and launches PlayerActivity with the result.
 *
 * <p>The resolve is wrapped in a try/catch; a resolver failure is logged and launches nothing.
 */
public final class MainMbcStreamCallback implements Response.Listener<String> {

    /**
     * Shared with the other main callbacks, which write the same channelUrl and resolvedUrl
     * fields.
     */
    public final MainActivity activity;

    public MainMbcStreamCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing "MediaInfo" is caught and logged. A non-object value fails the cast
            // outside the JSON catch.
            JSONObject mediaInfo = (JSONObject) new JSONObject(response).get("MediaInfo");
            // channelUrl is overwritten before the resolve, so it keeps this reply's value even
            // when the launch is abandoned.
            activity.channelUrl = mediaInfo.getString("MediaURL");
            try {
                // On failure nothing is launched, so an earlier resolvedUrl is never sent.
                activity.resolvedUrl = ChannelUrlResolver.resolve(activity.channelUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
            // CLEAR_TOP reuses an existing PlayerActivity and clears the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // channelName is read from the activity, not from the reply, so it reflects whatever
            // was set before the request.
            intent.putExtra("channel_name", activity.channelName);
            intent.putExtra("channel_url", activity.resolvedUrl);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
