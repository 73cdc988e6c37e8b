package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import com.obrotix.onair.YTActivity;
import com.obrotix.onair.YTMini;

/**
 * Click listener for the YouTube activity's mini-player button.
 * Stops the player, starts {@code YTMini} as a service with the channel URL,
 * and moves the activity's task to the back.
 */
public final class YtMiniClickListener implements View.OnClickListener {

    public final YTActivity activity;

    public YtMiniClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The player is handled before the service starts.
        activity.player.release();
        Intent intent = new Intent(activity, YTMini.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Sent under the same "channel_url" key that the PlayerActivity launches use.
        intent.putExtra("channel_url", activity.videoId);
        activity.startService(intent);
        // true moves the whole task back even when this activity is not its root.
        activity.moveTaskToBack(true);
    }
}
