package app.onair.handlers;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

/**
 * Error listener that reads MainActivity.playlist and ignores the error.
 */
public final class MainPlaylistReader implements c.a.b.p.a_2 {
    public static final MainPlaylistReader INSTANCE = new MainPlaylistReader();

    @Override
    public final void a(c.a.b.t error) {
        Playlist playlist = MainActivity.playlist;
    }
}
