// Stand-in for ExoPlayer's HlsMediaSource and its Factory: keeps the address only.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import c.d.a.a.f2.c0;

import com.google.android.exoplayer2.upstream.DataSource;

public class HlsMediaSource extends c0 {

    private HlsMediaSource(Uri uri) {
        super(uri);
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public HlsMediaSource a(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
