/*
 * Turns ExoPlayer playback state changes into updates on the player activity. Ready hides the
 * status layout and starts playback, buffering shows the status layout, and idle or ended shows it
 * with the no-stream message and calls playChannel again. For radio channels, videoText is visible
 * only while the player is ready. The activity's streamRequested flag allows at most one
 * playChannel call from the buffering branch while the flag stays set.
 */
package app.onair.handlers;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.obrotix.onair.PlayerActivity;
import com.obrotix.onair.R;

public class PlayerStateListener implements Player.EventListener {

    public final PlayerActivity activity;

    public PlayerStateListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // READY and BUFFERING are handled as exclusive branches here; IDLE and ENDED are handled
        // by the separate check further down.
        if (playbackState == Player.STATE_READY) {
            // Media is ready to play.
            PlayerActivity.setStatusLayout(this.activity, View.GONE, false);
            this.activity.player.setPlayWhenReady(true);

            if (this.activity.isRadioChannel(this.activity.channelInfo)) {
                this.activity.videoText.setVisibility(View.VISIBLE);
            }
        } else if (playbackState == Player.STATE_BUFFERING) {
            // Buffering
            if (this.activity.isRadioChannel(this.activity.channelInfo)) {
                this.activity.videoText.setVisibility(View.GONE);
            }
            PlayerActivity.setStatusLayout(this.activity, View.VISIBLE, false);
            // Runs on the first buffering and on every idle/ended; a later buffering, as when the
            // stream rebuffers, neither asks for the stream nor prepares it again.
            if (!this.activity.streamRequested) {
                this.activity.streamRequested = true;
                PlayerActivity.playChannel(this.activity);
            }
        }

        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            if (this.activity.isRadioChannel(this.activity.channelInfo)) {
                this.activity.videoText.setVisibility(View.GONE);
            }
            PlayerActivity.setStatusLayout(this.activity, View.VISIBLE, true);
            this.activity.statusText.setText(R.string.no_stream);
            // Unlike the buffering branch, this retry ignores streamRequested, so every idle or
            // ended state asks playChannel again.
            PlayerActivity.playChannel(this.activity);
        }
    }
}
