// Stand-in for ExoPlayer's TrackGroupArray: only a parameter type of the listener.
package c.d.a.a.f2;

public class p0 {
}
