/*
 * Volley error listener with one shared static instance; the empty handler means any request error
 * is ignored.
 */
package app.onair.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class YoutubeSlotCallback implements Response.ErrorListener {

    public static final YoutubeSlotCallback INSTANCE = new YoutubeSlotCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
    }

}
