/*
 * Forwards each click to the YTActivity given at construction by calling its toggleList; the
 * clicked view itself is ignored.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTActivity;

public final class YtListToggleClickListener implements View.OnClickListener {

    private final YTActivity activity;

    public YtListToggleClickListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // All visibility logic lives in toggleList; this listener keeps no state.
        this.activity.toggleList();
    }
}
