package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.PlayerActivity;

public final class PlayerRotateClickListener implements View.OnClickListener {

    private final PlayerActivity activity;

    public PlayerRotateClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // ^= flips reverseLandscape and yields the new value: true gives reverse landscape (8), false
        // gives landscape (0).
        this.activity.setRequestedOrientation(!(this.activity.reverseLandscape ^= true) ? 0 : 8);
    }
}
