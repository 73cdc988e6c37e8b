package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.PlayerActivity;

/**
 * Hides the player controls and resets audio routing on the activity's audio manager.
 */
public final class PlayerSpeakerResetClickListener implements View.OnClickListener {
    public final PlayerActivity playerActivity;

    public PlayerSpeakerResetClickListener(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        playerActivity.setControlsVisible(8, true);
        playerActivity.audioManager.setMode(0);
        // Off and then on, in this order, so the speakerphone ends up enabled.
        playerActivity.audioManager.setSpeakerphoneOn(false);
        playerActivity.audioManager.setSpeakerphoneOn(true);
        playerActivity.speakerphoneOff = false;
    }
}
