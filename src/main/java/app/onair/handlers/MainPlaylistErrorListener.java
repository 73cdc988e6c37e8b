/*
 * Maps a Volley error to a message for MainActivity.showErrorDialog. A 4xx or 5xx status is
 * formatted into its localized string together with the code. Every other case passes null, and
 * the dialog then falls back to its own text.
 */
package app.onair.handlers;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.R;

/**
 * Turns a failed request into an error dialog that shows the HTTP status.
 */
public final class MainPlaylistErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public MainPlaylistErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // networkResponse is null when the request failed without any HTTP reply, for example on a
        // timeout or with no connection.
        NetworkResponse networkResponse = error.networkResponse;
        // an error without a network response has no status, so the dialog shows the built-in text
        if (networkResponse == null) {
            this.activity.showErrorDialog(null);
            return;
        }
        String message = null;
        // Example: 404 uses error_4xx and 503 uses error_5xx; any other status leaves message null
        // for the dialog.
        int status = networkResponse.statusCode;
        if (400 <= status && status < 500) {
            // The resource text is expected to hold one integer placeholder, which receives
            // status; the format uses the default locale.
            message = String.format(this.activity.getString(R.string.error_4xx), status);
        }
        // The two ranges are disjoint, so at most one branch assigns message.
        if (500 <= status && status < 600) {
            message = String.format(this.activity.getString(R.string.error_5xx), status);
        }
        this.activity.showErrorDialog(message);
    }
}
