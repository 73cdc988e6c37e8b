package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTActivity;

public final class YTAudioToggleClickListener implements View.OnClickListener {

    private final YTActivity activity;

    public YTAudioToggleClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Flip first, so the audio mode and speakerphone below follow the new value.
        this.activity.speakerOn = !this.activity.speakerOn;
        this.activity.pController(8, true);
        // When on, use MODE_IN_COMMUNICATION (3) with the speaker; when off, use MODE_NORMAL (0).
        if(this.activity.speakerOn) {
            this.activity.audioManager.setMode(3);
        } else {
            this.activity.audioManager.setMode(0);
        }

        this.activity.audioManager.setSpeakerphoneOn(this.activity.speakerOn);
    }
}
