// Stand-in for ExoPlayer's DefaultExtractorsFactory: extracts nothing.
package c.d.a.a.b2;

public class f {
}
