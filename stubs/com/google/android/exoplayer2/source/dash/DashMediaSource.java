// Stand-in for ExoPlayer's DashMediaSource and its Factory: keeps the address only.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

import com.google.android.exoplayer2.upstream.DataSource;

public class DashMediaSource extends MediaSource {

    private DashMediaSource(Uri uri) {
        super(uri);
    }

    public static final class Factory {
        /**
         * Ignores the factory, which ExoPlayer uses to fetch manifests and segments.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri);
        }
    }
}
