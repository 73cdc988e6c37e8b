// Stands in for Volley's Request (obfuscated c.a.b.n); every request the app builds is a StringRequest.
package c.a.b;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class n extends StringRequest {
    /** Should-cache flag; Volley's setter is final, so c.a.b.o.a applies it when the request is queued. */
    public boolean k = true;

    public n(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
