package app.onair.handlers;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

public final class MainPlaylistCallback implements c.a.b.p.a_2 {

    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final MainPlaylistCallback instance = new MainPlaylistCallback();

    @Override
    public final void a(c.a.b.t error) {
        Playlist playlist = MainActivity.playlist;
    }
}
