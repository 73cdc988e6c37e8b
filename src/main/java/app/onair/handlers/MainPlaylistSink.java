package app.onair.handlers;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

/**
 * Error listener that reads MainActivity.playlist and ignores the error.
 */
public final class MainPlaylistSink implements c.a.b.p.a_2 {
    public static final MainPlaylistSink INSTANCE = new MainPlaylistSink();

    @Override
    public final void a(c.a.b.t error) {
        Playlist playlist = MainActivity.playlist;
    }
}
