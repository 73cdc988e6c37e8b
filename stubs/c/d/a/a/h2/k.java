// Stand-in for ExoPlayer's TrackSelectionArray: only a parameter type of the listener.
package c.d.a.a.h2;

public class k {
}
