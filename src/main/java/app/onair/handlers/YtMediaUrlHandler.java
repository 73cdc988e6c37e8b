package app.onair.handlers;

import android.content.Intent;

import app.onair.handlers.resolver.ChannelUrlResolver;

import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.YTActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as the MediaInfo variant, but MediaURL sits at the top level of the JSON reply.
 */
public final class YtMediaUrlHandler implements c.a.b.p.b_2 {
    public final YTActivity activity;

    public YtMediaUrlHandler(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        String response = (String) o;
        try {
            JSONObject jObj = new JSONObject(response);
            this.activity.pendingTitle = jObj.getString("MediaURL");
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON or a missing MediaURL key returns before any player is started.
            return;
        }

        try {
            // A failed resolve leaves pendingId at its previous value; the intent is still sent
            // with it.
            this.activity.pendingId = ChannelUrlResolver.resolve(this.activity.pendingTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent playerIntent = new Intent(this.activity.getApplicationContext(), PlayerActivity.class);
        playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        playerIntent.putExtra("channel_name", this.activity.pendingUrl);
        playerIntent.putExtra("channel_url", this.activity.pendingId);
        this.activity.startActivity(playerIntent);
    }
}
