/*
 * Click handler that passes the tap to YTActivity.onBackPressed, so the view acts the same as the
 * system back key.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.YTActivity;

public final class YTBackClickListener implements View.OnClickListener {
    public final YTActivity ytActivity;

    public YTBackClickListener(YTActivity ytActivity) {
        this.ytActivity = ytActivity;
    }

    @Override
    public final void onClick(View view) {
        this.ytActivity.onBackPressed();
    }
}
