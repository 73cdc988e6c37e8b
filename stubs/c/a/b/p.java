// Stands in for Volley's Response (obfuscated c.a.b.p), used only for its two listener types.
package c.a.b;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class p {
    /** Response.Listener under its obfuscated name: Volley's onResponse hands on to a. */
    public interface b_2 extends Response.Listener<String> {
        void a(Object response);

        @Override
        default void onResponse(String response) {
            a(response);
        }
    }

    /** Response.ErrorListener under its obfuscated name: the error reaches a as a c.a.b.t. */
    public interface a_2 extends Response.ErrorListener {
        void a(t error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(new t(error));
        }
    }
}
