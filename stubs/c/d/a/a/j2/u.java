// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (also by its real name, which extends this): reads nothing.
package c.d.a.a.j2;

import com.google.android.exoplayer2.upstream.DataSource;

public class u implements DataSource.Factory {
    public u(String userAgent, Object transferListener) {
    }
}
