/*
 * Handles a Volley string reply on the main screen. It walks a nested JSON object down to a media
 * URL and stores it as the activity's channelUrl. It passes that to ChannelUrlResolver and stores
 * the result as resolvedUrl. Then it starts PlayerActivity with the channel name and resolved URL
 * as extras. Each stage returns early when it fails, so the player starts only after both parsing
 * and resolving succeed.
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
 * Reads the stream URL from a source response, resolves it, then opens PlayerActivity.
 */
public final class MainSbsStreamCallback implements Response.Listener<String> {
    public final MainActivity mainActivity;

    public MainSbsStreamCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onResponse(String response) {
        // Throws NullPointerException before any parsing if the callback was built without an
        // activity.
        Objects.requireNonNull(mainActivity);
        try {
            // The path is onair.source.mediasource.mediaurl. A missing level throws JSONException
            // and returns without launching. A level that is not an object throws
            // ClassCastException.
            JSONObject onAir = (JSONObject) new JSONObject(response).get("onair");
            JSONObject source = (JSONObject) onAir.get("source");
            JSONObject mediaSource = (JSONObject) source.get("mediasource");
            mainActivity.channelUrl = mediaSource.getString("mediaurl");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // If resolving fails, the player is not launched, so a previous resolvedUrl is
            // never sent.
            mainActivity.resolvedUrl = ChannelUrlResolver.resolve(mainActivity.channelUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(mainActivity.getApplicationContext(), PlayerActivity.class);
        // NEW_TASK goes with starting from the application context. CLEAR_TOP brings back an
        // existing PlayerActivity in the task instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("channel_name", mainActivity.channelName);
        // The player receives the resolved value, not the raw channelUrl.
        intent.putExtra("channel_url", mainActivity.resolvedUrl);
        mainActivity.startActivity(intent);
    }
}
