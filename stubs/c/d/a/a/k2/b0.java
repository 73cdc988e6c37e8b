// Stand-in for ExoPlayer's Util: the user agent, lower-casing and the content type of an address.
package c.d.a.a.k2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

public class b0 {

    /**
     * "name/version (Linux;Android release)", the version being the app's versionName or 1.0.
     */
    public static String B(Context context, String applicationName) {
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Falls back to 1.0 below.
        }
        if (version == null) {
            version = "1.0";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * Lower-cases with the invariant locale; null stays null.
     */
    public static String U(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    /**
     * Content type from the path: .mpd 0 (DASH), .ism or .ism/manifest 1 (SmoothStreaming),
     * .m3u8 2 (HLS), else 3.
     */
    public static int D(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.endsWith(".ism") || path.endsWith(".ism/manifest")) {
            return 1;
        }
        if (path.endsWith(".m3u8")) {
            return 2;
        }
        return 3;
    }
}
