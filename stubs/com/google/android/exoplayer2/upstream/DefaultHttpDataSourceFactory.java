// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory by its real name: the same as c.d.a.a.j2.u.
package com.google.android.exoplayer2.upstream;

import c.d.a.a.j2.u;

public class DefaultHttpDataSourceFactory extends u {
    public DefaultHttpDataSourceFactory(String userAgent, Object transferListener) {
        super(userAgent, transferListener);
    }
}
