// Stands in for Volley's VolleyError (obfuscated c.a.b.t), as c.a.b.p.a_2 listeners receive it.
package c.a.b;

import com.android.volley.VolleyError;

public class t extends VolleyError {
    /** The network response, or null when none came. */
    public final l c;

    public t(VolleyError error) {
        super(error.networkResponse);
        c = error.networkResponse == null ? null : new l(error.networkResponse);
    }
}
