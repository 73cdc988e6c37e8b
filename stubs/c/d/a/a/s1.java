// Stand-in for ExoPlayer's Timeline: only a parameter type of the listener.
package c.d.a.a;

public class s1 {
}
