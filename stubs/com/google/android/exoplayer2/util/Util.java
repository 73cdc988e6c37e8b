// Stand-in for ExoPlayer's Util: the user agent, lower-casing and the content type of an address.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {
    private Util() {
    }

    /**
     * "name/version (Linux;Android release)", the version being the app's versionName or 1.0.
     */
    public static String getUserAgent(Context context, String applicationName) {
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Falls back to 1.0 below.
        }
        if (version == null) {
            // ExoPlayer falls back to ? and also appends its own library version.
            version = "1.0";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * Lower-cases with the invariant locale; null stays null.
     */
    public static String toLowerInvariant(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    /**
     * Content type from the path: .mpd DASH, .ism or .ism/manifest SmoothStreaming, .m3u8 HLS, else other.
     */
    public static int inferContentType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        if (path.endsWith(".mpd")) {
            return C.TYPE_DASH;
        }
        // ExoPlayer also matches .isml and a manifest followed by a format in brackets.
        if (path.endsWith(".ism") || path.endsWith(".ism/manifest")) {
            return C.TYPE_SS;
        }
        if (path.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        return C.TYPE_OTHER;
    }
}
