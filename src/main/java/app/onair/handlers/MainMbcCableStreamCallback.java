/*
 * Handles a main-screen channel reply in three guarded steps. It reads MediaInfo.MediaURL into the
 * activity's channelUrl, maps that through ChannelUrlResolver into resolvedUrl, and starts
 * PlayerActivity with the channel name and resolved value. Each step logs and returns on failure,
 * so a later step only runs on the output of a successful earlier one.
 */
package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.PlayerActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts playback from a response shaped like {"MediaInfo":{"MediaURL":...}}.
 */
public final class MainMbcCableStreamCallback implements Response.Listener<String>
{
    public final MainActivity activity;
    
    public MainMbcCableStreamCallback(final MainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(final String response) {
        // Throws NullPointerException before parsing if the callback was built without an
        // activity.
        Objects.requireNonNull(activity);
        try {
            // A JSON parse failure returns here, so the player is never launched.
            activity.channelUrl = ((JSONObject)new JSONObject(response).get("MediaInfo")).getString("MediaURL");
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // If resolving fails, the player is not started, so a previous resolvedUrl is never
        // sent.
        try {
            // The resolver gets the channelUrl just stored; the catch is broad, so any exception
            // it throws stops the launch.
            activity.resolvedUrl = ChannelUrlResolver.resolve(activity.channelUrl);
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
        // NEW_TASK plus CLEAR_TOP reuses a PlayerActivity already in the task and finishes the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // channelName is taken from the activity, so it must be set before the request goes out.
        intent.putExtra("channel_name", activity.channelName);
        // The player receives the resolved keyword, not the raw channelUrl.
        intent.putExtra("channel_url", activity.resolvedUrl);
        activity.startActivity(intent);
    }
}
