package app.onair.handlers;

import android.media.AudioManager;
import android.view.View;

import com.obrotix.onair.PlayerActivity;

/**
 * Toggles the speaker output path: flips the cached {@code speakerphoneOff} flag, hides the
 * controls, and on the AudioManager switches the audio mode
 * (IN_COMMUNICATION vs NORMAL) and turns speakerphone on or off accordingly.
 */
public final class PlayerSpeakerToggleListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerSpeakerToggleListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Flipped before use. speakerphoneOff true selects MODE_NORMAL with the speakerphone off;
        // false selects MODE_IN_COMMUNICATION with it on.
        activity.speakerphoneOff = !activity.speakerphoneOff;
        // The controls are hidden on every toggle, in either direction.
        activity.setControlsVisible(View.GONE, true);
        if (!activity.speakerphoneOff) {
            activity.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            activity.audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        activity.audioManager.setSpeakerphoneOn(!activity.speakerphoneOff);
    }
}
