/*
 * On a click, stops and releases the video player, then starts the audio service with the channel
 * name and stream address, and sends the task to the background.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import com.obrotix.onair.AudioActivity;
import com.obrotix.onair.PlayerActivity;

public final class PlayerAudioSwitchClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerAudioSwitchClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.player.stop(false);
        // After release, this activity's player can't be prepared again unless it is rebuilt.
        this.activity.player.release();

        Intent intent = new Intent(this.activity, AudioActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("channel_name", this.activity.channelName);
        intent.putExtra("channel_url", this.activity.streamUrl);
        this.activity.startService(intent);
        // With true, the task moves back even when this activity is not the root of its task.
        this.activity.moveTaskToBack(true);
    }
}
