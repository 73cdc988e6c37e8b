package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.PlayerActivity;

/**
 * Extracts a URL from a plain-text reply with extractMatch, resolves it and opens PlayerActivity.
 */
public final class MainMbcRadioStreamCallback implements Response.Listener<String> {
    public final MainActivity activity;

    public MainMbcRadioStreamCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // When the extraction yields nothing, the player is not started.
        this.activity.channelUrl = this.activity.extractMatch(response, "http://", "=&");
        // Only null is checked, so an empty string from extractMatch would still reach the
        // resolver.
        if (this.activity.channelUrl == null) {
            return;
        }

        try {
            // A failed resolve starts no player, so no prior resolvedUrl becomes channel_url.
            this.activity.resolvedUrl = ChannelUrlResolver.resolve(this.activity.channelUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
        // CLEAR_TOP reuses an existing PlayerActivity and removes the activities above it in the
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("channel_name", this.activity.channelName);
        intent.putExtra("channel_url", this.activity.resolvedUrl);
        this.activity.startActivity(intent);
    }
}
