/*
 * Click handler that alternates PlayerActivity between landscape and reverse landscape. The
 * activity's reverseLandscape flag holds the current choice.
 */
package app.onair.handlers;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.obrotix.onair.PlayerActivity;

public final class PlayerRotateClickListener implements View.OnClickListener {

    private final PlayerActivity activity;

    public PlayerRotateClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Example: with reverseLandscape false, a click makes it true and requests reverse landscape.
     * The next click makes it false again and requests plain landscape.
     */
    @Override
    public final void onClick(View v) {
        // ^= flips reverseLandscape and yields the new value: true gives reverse landscape, false
        // gives landscape.
        this.activity.setRequestedOrientation(!(this.activity.reverseLandscape ^= true)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }
}
