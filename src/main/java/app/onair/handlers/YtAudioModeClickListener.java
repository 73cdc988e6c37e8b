/*
 * On a click, hides the YTActivity controls, puts the AudioManager into normal mode, turns the
 * speakerphone off and then on, and clears the activity's speakerOn flag.
 */
package app.onair.handlers;

import android.media.AudioManager;
import android.view.View;

import com.obrotix.onair.YTActivity;

public final class YtAudioModeClickListener implements View.OnClickListener {
    public final YTActivity activity;

    public YtAudioModeClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The arguments are passed straight to the activity, with GONE hiding the controls.
        this.activity.setControlsVisibility(View.GONE, true);
        this.activity.audioManager.setMode(AudioManager.MODE_NORMAL);
        // After this pair the speakerphone is on, while speakerOn is set to false.
        this.activity.audioManager.setSpeakerphoneOn(false);
        this.activity.audioManager.setSpeakerphoneOn(true);
        // This only writes a field and does not change audio routing.
        this.activity.speakerOn = false;
    }
}
