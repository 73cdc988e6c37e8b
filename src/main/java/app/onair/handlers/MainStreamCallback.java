package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.PlayerActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MainStreamCallback implements Response.Listener<String> {

    private final MainActivity activity;

    public MainStreamCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String serviceUrl = this.activity.extractMatch(response, "service_url", "nid");
        String channelUrl = null;
        // A reply without service_url, or without a stream address in it, opens no player.
        if(serviceUrl == null) {
            return;
        }
        Matcher matcher = Pattern.compile("(https://).*?(&Key-Pair-Id=KEY_PAIR_ID)", Pattern.DOTALL).matcher(serviceUrl);
        if(matcher.find()) {
            channelUrl = matcher.group();
        }
        else {
            return;
        }

        // Stored before resolving, so channelUrl keeps the matched address even when resolve then
        // fails.
        this.activity.channelUrl = channelUrl;
        try {
            // The resolved value goes into resolvedUrl and is sent as channel_url; on failure,
            // no player is opened.
            this.activity.resolvedUrl = ChannelUrlResolver.resolve(this.activity.channelUrl);
        }
        catch(Exception e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // channelName is read from the screen as it stands, so it must already be set when the
        // reply arrives.
        intent.putExtra("channel_name", this.activity.channelName);
        intent.putExtra("channel_url", this.activity.resolvedUrl);
        this.activity.startActivity(intent);
    }
}
