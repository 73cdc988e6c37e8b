// Stand-in for ExoPlayer's ProgressiveMediaSource and its Factory (b_2): keeps the address only.
package c.d.a.a.f2;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public class h0 extends c0 {

    private h0(Uri uri) {
        super(uri);
    }

    public static final class b_2 {
        public b_2(DataSource.Factory dataSourceFactory) {
        }

        public h0 a(Uri uri) {
            return new h0(uri);
        }
    }
}
