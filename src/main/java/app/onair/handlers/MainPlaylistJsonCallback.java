package app.onair.handlers;

import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

public final class MainPlaylistJsonCallback implements c.a.b.p.b_2 {

    private final MainActivity activity;

    public MainPlaylistJsonCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        try {
            // Stored in a static field shared by every MainActivity, and set before
            // setupTabs runs.
            MainActivity.playlist = new c.d.c.i().b((String)obj, Playlist.class);
            this.activity.setupTabs();
        }
        catch(c.d.c.v e) {
            // Parse failures go to showErrorDialog instead of being printed.
            this.activity.showErrorDialog(e.getMessage());
        }
    }
}
