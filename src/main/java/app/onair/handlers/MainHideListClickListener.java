/*
 * Click handler that hides MainActivity's listLayout by setting it to GONE; it touches nothing
 * else on the activity.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.MainActivity;

public final class MainHideListClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public MainHideListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // GONE rather than INVISIBLE, so the list also stops taking up layout space.
        this.activity.listLayout.setVisibility(View.GONE);
    }
}
