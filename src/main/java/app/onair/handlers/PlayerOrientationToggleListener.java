/*
 * Click handler that flips PlayerActivity's landscapeMode flag. It saves the new choice as
 * "PORTRAIT" or "LANDSCAPE" under key SET_1 in the activity's screenPrefs. It shows or hides the
 * channel name view to match and requests the matching fixed orientation. The flag and the saved
 * value change together, so after each click the stored string matches the flag.
 */
package app.onair.handlers;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.obrotix.onair.PlayerActivity;

public final class PlayerOrientationToggleListener implements View.OnClickListener {

    public final PlayerActivity activity;

    public PlayerOrientationToggleListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {

        // Flips the mode first, so the branches below act on the new value.
        activity.landscapeMode = !activity.landscapeMode;

        // A new editor is opened on each click, and each branch writes exactly one key through it.
        final SharedPreferences.Editor screenPrefsEditor = activity.screenPrefs.edit();

        // The choice is saved under SET_1 before rotating. apply() writes in the background. The
        // channel name is shown only in landscape.
        if (!activity.landscapeMode) {
            screenPrefsEditor.putString("SET_1", "PORTRAIT");
            screenPrefsEditor.apply();
            activity.channelNameView.setVisibility(View.GONE);
            // Example: landscapeMode true before the click becomes false, so "PORTRAIT" is saved,
            // the name view is hidden and portrait is requested.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            screenPrefsEditor.putString("SET_1", "LANDSCAPE");
            screenPrefsEditor.apply();
            activity.channelNameView.setVisibility(View.VISIBLE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
