package app.onair.handlers;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.obrotix.onair.YTActivity;

/**
 * Persists the player's portrait or landscape preference.
 */
public final class OrientationToggleListener implements View.OnClickListener {
    public final YTActivity activity;

    /**
     * Binds the toggle action to the owning player screen.
     * @param activity player activity
     */
    public OrientationToggleListener(YTActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the selected orientation and applies it immediately.
     * @param view clicked orientation toggle
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The flag is flipped first, so the branch below stores and applies the new orientation,
        // not the old one.
        activity.landscape ^= true;
        SharedPreferences.Editor editor = activity.screenPrefs.edit();
        if (!activity.landscape) {
            editor.putString("SET_1", "PORTRAIT");
            // apply() saves in the background and does not block the orientation change that
            // follows.
            editor.apply();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            editor.putString("SET_1", "LANDSCAPE");
            editor.apply();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
