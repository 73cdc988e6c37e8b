/*
 * Holds the YTActivity passed in and, on each click, sets that activity's clockLayout to VISIBLE;
 * repeated clicks have no further effect.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTActivity;

/**
 * Click only makes the clock layout visible; nothing here hides it.
 */
public final class YtShowClockClickListener implements View.OnClickListener {
    public final YTActivity activity;

    public YtShowClockClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.clockLayout.setVisibility(View.VISIBLE);
    }
}
