// Stand-in for ExoPlayer's RTMP data source factory: reads nothing.
package c.d.a.a.a2.a;

import com.google.android.exoplayer2.upstream.DataSource;

public class b_2 implements DataSource.Factory {
}
