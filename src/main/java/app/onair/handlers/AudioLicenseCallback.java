/*
 * Reads a license reply and, when access is granted, asks the audio screen to fetch the program
 * stream for the channel name given at construction.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.obrotix.onair.AudioActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioLicenseCallback implements Response.Listener<String> {

    private final AudioActivity activity;
    private final String channelName;

    public AudioLicenseCallback(AudioActivity activity, String channelName) {
        this.activity = activity;
        this.channelName = channelName;
    }

    @Override
    public final void onResponse(String obj) {
        try {
            // Only the exact string y starts the fetch. Any other value fetches nothing, and a
            // missing license key or a non-JSON body fetches nothing through JSONException.
            if(new JSONObject(obj).getString("license").equals("y")) {
                this.activity.fetchProgramStream(this.channelName);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
