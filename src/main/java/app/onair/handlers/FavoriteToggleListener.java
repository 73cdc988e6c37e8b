package app.onair.handlers;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.obrotix.onair.PlayerActivity;

/**
 * Updates the favorites table for the current channel.
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final PlayerActivity activity;

    /**
     * Binds the toggle action to the owning playback screen.
     * @param activity playback activity
     */
    public FavoriteToggleListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Inserts or removes the favorite row for the current channel.
     * @param view clicked favorite button
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.setControlsVisible(View.GONE, true);
        Context applicationContext;
        String message;
        if (activity.isFavorite) {
            // Rows match on name alone, so every row with this channel name is deleted. The
            // placeholder binds the name as a parameter, so quotes in it need no escaping.
            activity.database.execSQL("DELETE FROM OnAir WHERE name=(?);", new Object[]{activity.channelName});
            applicationContext = activity.getApplicationContext();
            message = "\uc990\uaca8\ucc3e\uae30 \uc0ad\uc81c \ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
        } else {
            // Values bind by position, so OnAir must have exactly two columns, name first and URL
            // second.
            activity.database.execSQL("INSERT INTO OnAir VALUES (?, ?);", new Object[]{activity.channelName, activity.channelUrl});
            applicationContext = activity.getApplicationContext();
            message = "\uc990\uaca8\ucc3e\uae30 \ucd94\uac00 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
        }
        // The application context is used for the toast.
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
    }
}
