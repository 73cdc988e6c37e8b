// Stand-in for ExoPlayer's ExtractorMediaSource and its Factory (b_2): keeps the address only.
package c.d.a.a.f2;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

public class t extends c0 {

    public t(Uri uri, DataSource.Factory dataSourceFactory, c.d.a.a.b2.f extractorsFactory,
            Handler handler, Object eventListener) {
        super(uri);
    }

    public static final class b_2 {
        public b_2(DataSource.Factory dataSourceFactory) {
        }

        public t a(Uri uri) {
            return new t(uri, null, null, null, null);
        }
    }
}
