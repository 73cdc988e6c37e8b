// Stand-in for ExoPlayer's DashMediaSource and its Factory: keeps the address only.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import c.d.a.a.f2.c0;

import com.google.android.exoplayer2.upstream.DataSource;

public class DashMediaSource extends c0 {

    private DashMediaSource(Uri uri) {
        super(uri);
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public DashMediaSource a(Uri uri) {
            return new DashMediaSource(uri);
        }
    }
}
