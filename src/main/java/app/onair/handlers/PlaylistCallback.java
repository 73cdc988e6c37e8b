package app.onair.handlers;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

import c.a.b.t;

/**
 * Singleton error listener which ignores request failures.
 */
public final class PlaylistCallback implements c.a.b.p.a_2 {

    /** Shared singleton instance. */
    public static final PlaylistCallback instance = new PlaylistCallback();

    /**
     * Ignores the failure.
     * @param error request failure data
     */
    @Override // c.a.b.p.a_2
    public void a(t error) {
        // The error is neither logged nor rethrown. The only work here is a read of
        // MainActivity.playlist.
        Playlist playlist = MainActivity.playlist;
    }
}
