// Stand-in for ExoPlayer's ExoPlaybackException: only a parameter type of the listener.
package c.d.a.a;

public class e1 {
}
