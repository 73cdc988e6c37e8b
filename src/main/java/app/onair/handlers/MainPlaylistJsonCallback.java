package app.onair.handlers;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

public final class MainPlaylistJsonCallback implements Response.Listener<String> {

    private final MainActivity activity;

    public MainPlaylistJsonCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Stored in a static field shared by every MainActivity, and set before
            // setupTabs runs.
            MainActivity.playlist = new Gson().fromJson(response, Playlist.class);
            this.activity.setupTabs();
        }
        catch(JsonSyntaxException e) {
            // Parse failures go to showErrorDialog instead of being printed.
            this.activity.showErrorDialog(e.getMessage());
        }
    }
}
