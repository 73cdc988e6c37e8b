package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTActivity;

public final class StreamUrlCallback implements Response.Listener<String>
{
    public final YTActivity activity;

    public StreamUrlCallback(YTActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        activity.streamUrl = activity.extractMatch(response, "http://", "=&");
        // A reply without the address starts nothing.
        if (activity.streamUrl == null) {
            return;
        }
        try {
            // Unlike the list-click path, playerUrl here carries no "token=" prefix. If buildToken
            // throws, nothing is sent.
            activity.playerUrl = ChannelUrlResolver.buildToken(activity.streamUrl);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        Intent intent = new Intent(activity.getApplicationContext(), PlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // channel_name is the channelName set when the list item was tapped.
        intent.putExtra("channel_name", activity.channelName);
        intent.putExtra("channel_url", activity.playerUrl);
        activity.startActivity(intent);
    }
}
