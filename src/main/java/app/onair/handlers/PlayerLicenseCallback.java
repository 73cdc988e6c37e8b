package app.onair.handlers;

import com.android.volley.Response;
import com.obrotix.onair.PlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that parses the license flag of a response and,
 * if it is “y”, fetches the stream for the given URL.
 */
public final class PlayerLicenseCallback implements Response.Listener<String> {

    public final PlayerActivity activity;
    public final String url;

    public PlayerLicenseCallback(PlayerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onResponse(String response) {
        PlayerActivity act = activity;
        // The URL comes from construction, not from the response. The license reply only decides
        // whether it is fetched.
        String u = url;
        String s = response;
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The comparison is exact and case-sensitive, so "Y" or any other value does nothing.
            // A missing "license" key throws and is only logged.
            if (jsonObject.getString("license").equals("y")) {
                act.fetchProgramStream(u);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
