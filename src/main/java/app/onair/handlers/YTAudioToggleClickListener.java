/*
 * Toggles speaker output on the YT screen. It flips speakerOn, hides the controls, then sets the
 * audio mode and the speakerphone to match the new flag.
 */
package app.onair.handlers;

import android.media.AudioManager;
import android.view.View;

import com.obrotix.onair.YTActivity;

public final class YTAudioToggleClickListener implements View.OnClickListener {

    private final YTActivity activity;

    public YTAudioToggleClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Flipped first, because the mode choice and setSpeakerphoneOn both read the new value.
        this.activity.speakerOn = !this.activity.speakerOn;
        this.activity.setControlsVisibility(View.GONE, true);
        // When on, use MODE_IN_COMMUNICATION with the speaker; when off, use MODE_NORMAL.
        if(this.activity.speakerOn) {
            this.activity.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            this.activity.audioManager.setMode(AudioManager.MODE_NORMAL);
        }

        // Called on both branches with the flag, so switching off also turns the speakerphone off.
        this.activity.audioManager.setSpeakerphoneOn(this.activity.speakerOn);
    }
}
