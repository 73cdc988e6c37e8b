// Stand-in for ExoPlayer's SimpleExoPlayer: keeps its source and state and tells its listeners; decodes nothing.
package c.d.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.a.a.f2.c0;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class q1 implements h1 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<h1.a_2> listeners = new CopyOnWriteArrayList<>();
    private c0 mediaSource;
    private boolean playWhenReady;
    private boolean handleWakeAndNoisy;
    private int state = 1;
    private boolean released;

    q1() {
    }

    /**
     * Prepares: keeps the source and moves to buffering (2).
     */
    public void P(c0 source) {
        if (released) {
            return;
        }
        mediaSource = source;
        setState(2);
    }

    /**
     * Sets play-when-ready.
     */
    public void f(boolean play) {
        if (!released) {
            playWhenReady = play;
        }
    }

    /**
     * Stops: moves to idle (1).
     */
    public void Z(boolean reset) {
        setState(1);
    }

    /**
     * Releases: from now on it ignores calls and tells no one.
     */
    public void Q() {
        released = true;
        listeners.clear();
    }

    /**
     * Wake and noisy-audio handling: only kept.
     */
    public void T(boolean handle) {
        if (!released) {
            handleWakeAndNoisy = handle;
        }
    }

    /**
     * Adds a listener.
     */
    public void j(h1.a_2 listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public c0 getMediaSource() {
        return mediaSource;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Only a real change is told, posted to the main looper, so a listener that calls P again
     * while buffering starts no loop.
     */
    private void setState(final int newState) {
        if (released || newState == state) {
            return;
        }
        state = newState;
        handler.post(() -> {
            for (h1.a_2 listener : listeners) {
                if (!released) {
                    listener.g(playWhenReady, newState);
                }
            }
        });
    }

    /**
     * Stand-in for the player's builder.
     */
    public static final class b_2 {
        public b_2(Context context) {
        }

        public q1 a() {
            return new q1();
        }
    }
}
