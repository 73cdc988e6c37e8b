// Stand-in for ExoPlayer's MediaSource: keeps the address it was made for; loads nothing.
package c.d.a.a.f2;

import android.net.Uri;

public abstract class c0 {
    private final Uri uri;

    protected c0(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
