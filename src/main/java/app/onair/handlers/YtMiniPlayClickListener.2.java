package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.R;
import com.obrotix.onair.YTMini;

/**
 * Shows the mode controls and schedules them to hide three seconds later.
 */
public final class YtMiniPlayClickListener implements View.OnClickListener {
    public final YTMini activity;

    @Override
    public final void onClick(View view) {
        YTMini activity = this.activity;
        activity.modeLayout.setVisibility(View.VISIBLE);
        activity.channelButton.setText(activity.getString(R.string.U_title));
        // The field holds the latest runnable so later code can remove that one.
        activity.hideRunnable = new YTMiniHideRunnable(activity);
        activity.handler.postDelayed(activity.hideRunnable, 3000);
    }

    public YtMiniPlayClickListener(YTMini activity) {
        this.activity = activity;
    }
}
