package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTActivity;

public final class YtMbcRadioStreamCallback implements Response.Listener<String>
{
    public final YTActivity activity;

    public YtMbcRadioStreamCallback(YTActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        activity.url = activity.extractMatch(response, "http://", "=&");
        // A reply without the address starts nothing.
        if (activity.url == null) {
            return;
        }
        try {
            // Unlike the list-click path, url2 here carries no "token=" prefix. If buildToken
            // throws, nothing is sent.
            activity.url2 = ChannelUrlResolver.buildToken(activity.url);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        Intent intent1 = new Intent(activity.getApplicationContext(), PlayerActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // channel_name is the id set when the list item was tapped.
        intent1.putExtra("channel_name", activity.id);
        intent1.putExtra("channel_url", activity.url2);
        activity.startActivity(intent1);
    }
}
