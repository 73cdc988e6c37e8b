package app.onair.handlers;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

public final class MainIdleAltCallback implements c.a.b.p.a_2 {

    public static final MainIdleAltCallback INSTANCE = new MainIdleAltCallback();

    // The error is ignored.
    @Override
    public void a(c.a.b.t volleyError) {
        // Only reads the static playlist, which may initialize MainActivity; the value is
        // discarded.
        Playlist playlist = MainActivity.playlist;
    }
}
