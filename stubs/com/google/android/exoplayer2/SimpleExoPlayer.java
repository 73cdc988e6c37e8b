// Stand-in for ExoPlayer's SimpleExoPlayer: keeps its source and state and tells its listeners; decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private boolean handleWakeLock;
    private int state = STATE_IDLE;
    private boolean released;

    SimpleExoPlayer() {
    }

    /**
     * Keeps the source and moves to buffering.
     */
    public void prepare(MediaSource source) {
        if (released) {
            return;
        }
        mediaSource = source;
        // Never reaches READY or ENDED, since nothing loads, unlike ExoPlayer.
        setState(STATE_BUFFERING);
    }

    public void setPlayWhenReady(boolean play) {
        if (!released) {
            playWhenReady = play;
        }
    }

    /**
     * Moves to idle.
     */
    public void stop(boolean reset) {
        // reset is ignored, so getMediaSource still returns the old source.
        setState(STATE_IDLE);
    }

    /**
     * From now on it ignores calls and tells no one.
     */
    public void release() {
        released = true;
        listeners.clear();
    }

    /**
     * Only kept.
     */
    public void setHandleWakeLock(boolean handle) {
        if (!released) {
            handleWakeLock = handle;
        }
    }

    public void addListener(Player.EventListener listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Only a real change is told, posted to the main looper, so a listener that calls prepare again
     * while buffering starts no loop.
     */
    private void setState(final int newState) {
        if (released || newState == state) {
            return;
        }
        state = newState;
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                if (!released) {
                    listener.onPlayerStateChanged(playWhenReady, newState);
                }
            }
        });
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
