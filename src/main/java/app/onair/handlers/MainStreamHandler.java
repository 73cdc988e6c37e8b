package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.util.ChannelUrlResolver;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.PlayerActivity;

/**
 * Extracts a URL from a plain-text reply with extractMatch, resolves it and opens PlayerActivity.
 */
public final class MainStreamHandler implements c.a.b.p.b_2 {
    public final MainActivity activity;

    public MainStreamHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        String response = (String) o;
        // There is no early return here; the player is started whatever the extraction yields.
        this.activity.channelUrl = this.activity.extractMatch(response, "http://", "=&");

        try {
            // A failed resolve leaves searchKeyword at its prior value, which becomes channel_url.
            this.activity.searchKeyword = ChannelUrlResolver.resolve(this.activity.channelUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("channel_name", this.activity.channelName);
        intent.putExtra("channel_url", this.activity.searchKeyword);
        this.activity.startActivity(intent);
    }
}
