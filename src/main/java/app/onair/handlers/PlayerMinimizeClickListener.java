/*
 * Hands playback from the full-screen player to MiniActivity. The click stops and releases the
 * player, builds an intent with the channel name, URL and info, passes it to startService, and
 * moves this task behind the others.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import com.obrotix.onair.MiniActivity;
import com.obrotix.onair.PlayerActivity;

public final class PlayerMinimizeClickListener implements View.OnClickListener {
    public final PlayerActivity playerActivity;

    public PlayerMinimizeClickListener(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        playerActivity.player.stop(false);
        // After release this player can't be used again, so it is stopped and released before the
        // intent is sent.
        playerActivity.player.release();
        Intent intent = new Intent(playerActivity, MiniActivity.class);
        // NEW_TASK plus CLEAR_TASK clears any existing task for the target before starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("channel_name", playerActivity.channelName);
        intent.putExtra("channel_url", playerActivity.streamUrl);
        intent.putExtra("channel_info", playerActivity.channelInfo);
        playerActivity.startService(intent);
        // With true, the task moves back even when this activity is not its root.
        playerActivity.moveTaskToBack(true);
    }
}
