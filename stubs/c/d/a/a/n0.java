// Stand-in for ExoPlayer's PlaybackParameters: only a parameter type of the listener.
package c.d.a.a;

public class n0 {
}
