/*
 * Turns a reply with a top-level "playurl" into a PlayerActivity launch from the main screen.
 * Three stages run in order, and each can stop the rest: parse playurl into channelUrl, resolve
 * that into resolvedUrl, then build the intent from channelName and resolvedUrl. The null check on
 * the activity fails before any parsing happens.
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
 * Same launch flow as MainSbsStreamCallback, but the URL comes from the top-level "playurl" key.
 */
public final class MainProgramStreamCallback implements Response.Listener<String> {
    /**
     * Holds the activity that owns channelUrl, resolvedUrl and channelName; this handler reads and
     * writes only those fields.
     */
    public final MainActivity mainActivity;

    public MainProgramStreamCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onResponse(String response) {
        Objects.requireNonNull(mainActivity);
        try {
            // A parse failure returns before anything is launched and leaves channelUrl unchanged.
            mainActivity.channelUrl = new JSONObject(response).getString("playurl");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // On failure PlayerActivity does not open, so an earlier resolvedUrl is never
            // sent.
            mainActivity.resolvedUrl = ChannelUrlResolver.resolve(mainActivity.channelUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(mainActivity.getApplicationContext(), PlayerActivity.class);
        // NEW_TASK with CLEAR_TOP brings back an existing PlayerActivity and finishes the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("channel_name", mainActivity.channelName);
        // Sends the resolved value, not the raw playurl, so the player depends on the resolver's
        // output format.
        intent.putExtra("channel_url", mainActivity.resolvedUrl);
        mainActivity.startActivity(intent);
    }
}
