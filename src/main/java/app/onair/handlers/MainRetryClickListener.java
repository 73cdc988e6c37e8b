/*
 * Dialog button handler that retries the playlist load by adding the activity's stored
 * playlistRequest to its playlistQueue again.
 */
package app.onair.handlers;

import android.content.DialogInterface;

import com.obrotix.onair.MainActivity;

public final class MainRetryClickListener implements DialogInterface.OnClickListener {

    /**
     * playlistRequest is read when the button is clicked, so whatever request the activity holds
     * at that moment is the one that gets queued.
     */
    private final MainActivity activity;

    public MainRetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any dialog button hands the stored playlistRequest to
        // playlistQueue.
        this.activity.playlistQueue.add(this.activity.playlistRequest);
    }
}
