/*
 * Handles a main-screen reply by walking onair, source and mediasource in the JSON to reach
 * mediaurl, then storing it as channelUrl. It resolves that with ChannelUrlResolver into
 * resolvedUrl and opens PlayerActivity with the channel name and the resolved value. Each stage
 * has its own catch that logs and returns, so later stages run only after earlier ones succeed.
 * All results are kept on MainActivity fields that the other main callbacks also write.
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
 * Starts playback from a response shaped like
 * {"onair":{"source":{"mediasource":{"mediaurl":...}}}}.
 */
public final class MainRunningManStreamCallback implements Response.Listener<String>
{
    public final MainActivity activity;
    
    public MainRunningManStreamCallback(final MainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(final String response) {
        // Throws NullPointerException before parsing if no activity was supplied.
        Objects.requireNonNull(activity);
        try {
            // Any missing key throws JSONException, which ends the handler before the player is
            // launched.
            activity.channelUrl = ((JSONObject)((JSONObject)((JSONObject)new JSONObject(response).get("onair")).get("source")).get("mediasource")).getString("mediaurl");
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // If resolving fails, the player is not started, so a previous resolvedUrl is never
        // sent.
        try {
            activity.resolvedUrl = ChannelUrlResolver.resolve(activity.channelUrl);
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
        // CLEAR_TOP reuses a PlayerActivity already in the task instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("channel_name", activity.channelName);
        // The player receives the resolved keyword, not the raw channelUrl.
        intent.putExtra("channel_url", activity.resolvedUrl);
        // Started from the activity, while the intent's component was named through the
        // application context.
        activity.startActivity(intent);
    }
}
