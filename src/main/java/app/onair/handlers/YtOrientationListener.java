package app.onair.handlers;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.obrotix.onair.YTActivity;

/**
 * Click listener for the YouTube activity's orientation button.
 * Toggles a boolean flag and uses it as a 2-way selector for the requested orientation:
 * reverse landscape when the flag is set after the toggle, landscape otherwise.
 */
public final class YtOrientationListener implements View.OnClickListener {

    public final YTActivity activity;

    public YtOrientationListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Alternates reverse landscape and landscape on each click. The current screen
        // orientation is never read, only reverseLandscape.
        activity.reverseLandscape = !activity.reverseLandscape;
        int requested = activity.reverseLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(requested);
    }
}
