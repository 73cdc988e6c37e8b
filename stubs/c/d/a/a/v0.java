// Stand-in for ExoPlayer's MediaItem: only a parameter type of the listener.
package c.d.a.a;

public class v0 {
}
