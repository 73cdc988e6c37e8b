package app.onair.handlers;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

/**
 * Stateless shared error listener; one INSTANCE is reused for every playlist request.
 */
public final class MainPlaylistProbe implements c.a.b.p.a_2 {
    public static final MainPlaylistProbe INSTANCE = new MainPlaylistProbe();

    // Request errors are ignored.
    @Override
    public final void a(c.a.b.t error) {
        Playlist playlist = MainActivity.playlist;
    }
}
