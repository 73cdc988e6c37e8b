package app.onair.handlers;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.obrotix.onair.R;
import com.obrotix.onair.YTActivity;

/**
 * YouTube activity's player state listener.
 *
 * <p>Ready: hide status + start playback
 * <p>Buffering: show status
 * <p>Idle + ended: show status with the {@code wrong} text
 */
public class YtPlayerStateListener implements Player.EventListener {

    public final YTActivity activity;

    public YtPlayerStateListener(YTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The ifs are independent, but the states exclude each other, so at most one branch runs.
        if (playbackState == Player.STATE_READY) {
            // Media is ready to play.
            YTActivity.showStatus(activity, View.GONE, false);
            activity.player.setPlayWhenReady(true);
        }
        if (playbackState == Player.STATE_BUFFERING) {
            // Buffering
            YTActivity.showStatus(activity, View.VISIBLE, false);
        }
        if (playbackState == Player.STATE_IDLE
                || playbackState == Player.STATE_ENDED) {
            // Unlike PlayerStateListener, failure states only show R.string.wrong and route
            // nowhere.
            YTActivity.showStatus(activity, View.VISIBLE, true);
            activity.statusText.setText(R.string.wrong);
        }
    }

}
