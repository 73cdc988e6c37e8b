// Stand-in for ExoPlayer's DefaultDataSourceFactory: a data source factory that reads nothing.
package c.d.a.a.j2;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

public class s implements DataSource.Factory {
    public s(Context context, String userAgent) {
    }
}
