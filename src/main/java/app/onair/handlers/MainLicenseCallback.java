/*
 * Gates loading a channel on a license reply. When the parsed JSON's license field is exactly "y",
 * it asks MainActivity to request the program stream for the channel fixed at construction. Any
 * other value, such as "n", is ignored silently, with no dialog and no retry.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.obrotix.onair.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the license flag of a response and loads the channel when it is granted.
 */
public final class MainLicenseCallback implements Response.Listener<String> {
    public final MainActivity activity;
    /**
     * Fixed per instance, so each license request needs its own callback bound to its channel.
     */
    public final String channel;

    /**
     * Binds the requested channel name to the license check.
     * @param activity owning main activity
     * @param channel channel name to load when the license is granted
     */
    public MainLicenseCallback(MainActivity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    /**
     * Reads the license flag and loads the channel only when it is "y".
     * @param response license JSON
     */
    @Override // Response.Listener<String>
    public void onResponse(String response) {
        String json = response;
        try {
            // The match is exact and case-sensitive. A missing "license" key throws JSONException,
            // which is only logged.
            if (new JSONObject(json).getString("license").equals("y")) {
                // The channel comes from the constructor, not from the reply, so the license
                // response only decides whether to proceed.
                this.activity.requestProgramStream(this.channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
