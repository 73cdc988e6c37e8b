// Stand-in for ExoPlayer's Util by its real name: hands on to c.d.a.a.k2.b0.
package com.google.android.exoplayer2.util;

import android.content.Context;

import c.d.a.a.k2.b0;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return b0.B(context, applicationName);
    }
}
