package app.onair.handlers;

import com.obrotix.onair.YTActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener that loads the EPG for channel only when "license" is exactly "y".
 */
public final class YTLicenseCallback implements c.a.b.p.b_2 {
    public final YTActivity activity;
    public final String channel;

    public YTLicenseCallback(YTActivity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final void a(Object response) {
        YTActivity ytActivity = this.activity;
        String channel = this.channel;
        String json = (String) response;
        // A null activity throws here, before the response is parsed.
        Objects.requireNonNull(ytActivity);
        try {
            // Bad JSON or a missing key is printed and ignored.
            if (new JSONObject(json).getString("license").equals("y")) {
                ytActivity.handleEpg(channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
