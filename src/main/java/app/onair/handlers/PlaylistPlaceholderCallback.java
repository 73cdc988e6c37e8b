package app.onair.handlers;

import c.a.b.p.a_2;
import c.a.b.t;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

/**
 * Error listener for a {@code MainActivity} request.
 *
 * <p>Functionally a no-op: reads the static {@code playlist} field and discards
 * the value.
 */
public final class PlaylistPlaceholderCallback implements a_2 {

    public static final PlaylistPlaceholderCallback INSTANCE = new PlaylistPlaceholderCallback();

    @Override
    public final void a(t error) {
        // Reading a non-constant static can trigger MainActivity's class initialization on first
        // use. Otherwise errors are ignored.
        Playlist unused = MainActivity.playlist;
    }
}
