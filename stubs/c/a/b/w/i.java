// Stands in for Volley's StringRequest (obfuscated c.a.b.w.i).
package c.a.b.w;

import com.android.volley.Response;

public class i extends c.a.b.n {
    /** Takes Volley's listener types, so c.a.b.p.b_2 and c.a.b.p.a_2 fit as well. */
    public i(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
