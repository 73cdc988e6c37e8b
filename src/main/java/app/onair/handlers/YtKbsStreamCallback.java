/*
 * Scrapes text instead of parsing JSON: it hands the reply to the activity's extractMatch with the
 * markers service_url and nid, then runs a regex over the returned text to find the signed
 * address. Once the markers are found, streamUrl is always overwritten, with null when the regex
 * misses. playerUrl changes only on a successful resolve, so a failed reply leaves the previous
 * playerUrl in place.
 */
package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cuts the reply between "service_url" and "nid", pulls a signed https URL from that text and
 * opens PlayerActivity.
 */
public final class YtKbsStreamCallback implements Response.Listener<String> {
    public final YTActivity activity;

    public YtKbsStreamCallback(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String withKey = this.activity.extractMatch(response, "service_url", "nid");
        // A reply without that part starts nothing.
        if (withKey == null) {
            return;
        }
        // signed stream URL, from its scheme up to the key pair id parameter
        Pattern pattern = Pattern.compile("(https://).*?(&Key-Pair-Id=KEY_PAIR_ID)", Pattern.DOTALL);
        // The lazy .*? ends the match at the first Key-Pair-Id marker; DOTALL lets it cross line
        // breaks.
        Matcher matcher = pattern.matcher(withKey);
        // With no match the value is null; that null is stored, and nothing starts.
        String extractedUrl = matcher.find() ? matcher.group() : null;
        this.activity.streamUrl = extractedUrl;
        if (extractedUrl == null) {
            return;
        }

        try {
            // A resolve failure sends nothing.
            this.activity.playerUrl = ChannelUrlResolver.resolve(extractedUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent playerIntent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
        playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        playerIntent.putExtra("channel_name", this.activity.channelName);
        playerIntent.putExtra("channel_url", this.activity.playerUrl);
        this.activity.startActivity(playerIntent);
    }
}
