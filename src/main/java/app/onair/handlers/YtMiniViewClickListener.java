package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.R;
import com.obrotix.onair.YTMini;

/**
 * Shows the mode controls and schedules them to hide three seconds later.
 */
public final class YtMiniViewClickListener implements View.OnClickListener {
    public final YTMini activity;

    @Override
    public final void onClick(View view) {
        activity.modeView.setVisibility(View.VISIBLE);
        activity.ch.setText(activity.getString(R.string.U_title));
        // The field holds the latest runnable so later code can remove that one.
        activity.hold.removeCallbacks(activity.stopTapping);
        activity.stopTapping = new YTMiniHideRunnable(activity);
        activity.hold.postDelayed(activity.stopTapping, 3000);
    }

    public YtMiniViewClickListener(YTMini activity) {
        this.activity = activity;
    }
}
