/*
 * Click handler that reveals MiniActivity's mode layout and sets the channel button text from
 * R.string.pop_ch. It then schedules a MiniHideModeRunnable on the activity's handler to hide the
 * layout again.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.MiniActivity;
import com.obrotix.onair.R;

/**
 * Shows the mode layout, relabels the channel button and hides it again after 3000 ms.
 */
public final class MiniShowModeClickListener implements View.OnClickListener {
    public final MiniActivity activity;

    public MiniShowModeClickListener(MiniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.modeLayout.setVisibility(View.VISIBLE);
        String label = this.activity.getString(R.string.pop_ch);
        this.activity.channelButton.setText(label);
        // Each click posts another runnable after removing the earlier one, so the bar hides 3 s
        // after the last click.
        this.activity.handler.removeCallbacks(this.activity.hideModeTask);
        this.activity.hideModeTask = new MiniHideModeRunnable(this.activity);
        // The delay is in milliseconds. Storing the task in hideModeTask lets the next click, or
        // the runnable itself, cancel this post.
        this.activity.handler.postDelayed(this.activity.hideModeTask, 3000);
    }
}
