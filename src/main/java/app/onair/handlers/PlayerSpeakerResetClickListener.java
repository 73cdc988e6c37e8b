/*
 * Click handler that hides the player bars, resets audio to normal mode and leaves the
 * speakerphone switched on. It then clears the activity's speakerphoneOff flag to match.
 */
package app.onair.handlers;

import android.media.AudioManager;
import android.view.View;

import com.obrotix.onair.PlayerActivity;

public final class PlayerSpeakerResetClickListener implements View.OnClickListener {
    public final PlayerActivity playerActivity;

    public PlayerSpeakerResetClickListener(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        playerActivity.setControlsVisible(View.GONE, true);
        playerActivity.audioManager.setMode(AudioManager.MODE_NORMAL);
        // Going off and then on ends with speakerphone on, whatever its previous state.
        playerActivity.audioManager.setSpeakerphoneOn(false);
        playerActivity.audioManager.setSpeakerphoneOn(true);
        playerActivity.speakerphoneOff = false;
    }
}
