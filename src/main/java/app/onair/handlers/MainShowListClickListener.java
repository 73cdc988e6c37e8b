/*
 * Click handler on the main screen. Each click asks the activity to load its on-air list, then
 * makes the activity's list layout visible.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.MainActivity;

/**
 * Reloads the on-air list before showing its layout, so the list is refreshed on each click.
 */
public final class MainShowListClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainShowListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadOnAirList();
        this.activity.listLayout.setVisibility(View.VISIBLE);
    }
}
