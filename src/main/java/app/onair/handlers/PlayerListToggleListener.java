/*
 * Click handler that passes every click straight to PlayerActivity.toggleChannelList, which owns
 * whether the list is shown. The clicked view is ignored.
 */
package app.onair.handlers;

import android.view.View;

import com.obrotix.onair.PlayerActivity;

/**
 * Click listener that only toggles the channel list in PlayerActivity.
 */
public final class PlayerListToggleListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerListToggleListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleChannelList();
    }
}
