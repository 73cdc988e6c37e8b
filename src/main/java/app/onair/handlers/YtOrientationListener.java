package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTActivity;

/**
 * Click listener for the YouTube activity's orientation button.
 * Toggles a boolean flag and uses it as a 2-way selector for the requested orientation:
 * {@code 8} (reverse-landscape) when the flag is set after the toggle, {@code 0}
 * (landscape) otherwise.
 */
public final class YtOrientationListener implements View.OnClickListener {

    public final YTActivity activity;

    public YtOrientationListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Alternates 8 and 0 on each click. The current screen orientation is never read, only
        // longPress.
        activity.longPress = !activity.longPress;
        int requested = activity.longPress ? 8 : 0;
        activity.setRequestedOrientation(requested);
    }
}
