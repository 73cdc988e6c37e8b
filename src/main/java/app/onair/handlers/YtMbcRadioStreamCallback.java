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
        YTActivity a = activity;
        a.url = a.extractMatch(response, "http://", "=&");
        // A reply without the address starts nothing.
        if (a.url == null) {
            return;
        }
        try {
            // Unlike the list-click path, url2 here carries no "token=" prefix. If buildToken
            // throws, nothing is sent.
            a.url2 = ChannelUrlResolver.buildToken(a.url);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        Intent intent1 = new Intent(a.getApplicationContext(), PlayerActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // channel_name is the id set when the list item was tapped.
        intent1.putExtra("channel_name", a.id);
        intent1.putExtra("channel_url", a.url2);
        a.startActivity(intent1);
    }
}
