/*
 * Stops playback from the player screen. Audio routing goes back to normal mode with the
 * speakerphone off, then the player is released and the screen is finished.
 */
package app.onair.handlers;

import android.media.AudioManager;
import android.view.View;

import com.obrotix.onair.PlayerActivity;

public final class PlayerStopClickListener implements View.OnClickListener {

    private final PlayerActivity activity;

    public PlayerStopClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Routing is reset first, which undoes any speaker setting before the player and the
        // screen go away.
        this.activity.audioManager.setMode(AudioManager.MODE_NORMAL);
        this.activity.audioManager.setSpeakerphoneOn(false);
        this.activity.player.release();
        this.activity.finish();
    }
}
