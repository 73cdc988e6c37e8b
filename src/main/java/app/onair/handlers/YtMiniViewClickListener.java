/*
 * Click listener for the shared YTMini screen: it shows modeView, sets the title text and restarts
 * the hide timer on hideHandler.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.R;
import com.obrotix.onair.YTMini;

/**
 * Shows the mode controls and schedules them to hide three seconds later.
 */
public final class YtMiniViewClickListener implements View.OnClickListener {
    public final YTMini ytMini;

    @Override
    public final void onClick(View view) {
        ytMini.modeView.setVisibility(View.VISIBLE);
        ytMini.titleText.setText(ytMini.getString(R.string.U_title));
        // The field holds the latest runnable so later code can remove that one.
        ytMini.hideHandler.removeCallbacks(ytMini.hideModeBar);
        // A new runnable is made for every click; because the previous one was removed first,
        // repeated taps push the hide back to three seconds after the last tap.
        ytMini.hideModeBar = new YTMiniHideRunnable(ytMini);
        ytMini.hideHandler.postDelayed(ytMini.hideModeBar, 3000);
    }

    public YtMiniViewClickListener(YTMini ytMini) {
        this.ytMini = ytMini;
    }
}
