/*
 * Handles the text reply of a license check for one channel. The reply is parsed as a JSON object,
 * and the stored MiniActivity fetches that channel's program stream only when the "license" field
 * is exactly "y".
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.obrotix.onair.MiniActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class MiniLicenseCallback implements Response.Listener<String> {
    public final MiniActivity activity;
    public final String channel;

    public MiniLicenseCallback(MiniActivity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final void onResponse(String response) {
        MiniActivity miniActivity = this.activity;
        String channel = this.channel;
        String json = response;
        // A null activity throws here, before the reply is parsed.
        Objects.requireNonNull(miniActivity);
        try {
            if (new JSONObject(json).getString("license").equals("y")) {
                miniActivity.fetchProgramStream(channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
