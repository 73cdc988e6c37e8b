package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obrotix.onair.MainActivity;
import com.obrotix.onair.data.Playlist;

public final class MainRunningManErrorListener implements Response.ErrorListener {

    /**
     * One shared instance is enough, since the class holds no state.
     */
    public static final MainRunningManErrorListener INSTANCE = new MainRunningManErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        Playlist playlist = MainActivity.playlist;
    }
}
