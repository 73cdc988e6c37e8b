/*
 * Handles the text reply of a license check for one channel. The reply is parsed as JSON, and the
 * stored YTActivity requests that channel's program stream only when the "license" field is
 * exactly "y".
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.obrotix.onair.YTActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class YtLicenseCallback implements Response.Listener<String> {
    public final YTActivity activity;
    public final String channel;

    public YtLicenseCallback(YTActivity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final void onResponse(String response) {
        YTActivity ytActivity = this.activity;
        String channel = this.channel;
        String json = response;
        // A null activity throws here, before the reply is parsed.
        Objects.requireNonNull(ytActivity);
        try {
            if (new JSONObject(json).getString("license").equals("y")) {
                ytActivity.requestProgramStream(channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
