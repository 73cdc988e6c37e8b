// Stands in for Volley's NetworkResponse (obfuscated c.a.b.l), with the status code as a.
package c.a.b;

import com.android.volley.NetworkResponse;

public class l extends NetworkResponse {
    /** HTTP status code. */
    public final int a;

    public l(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
        a = response.statusCode;
    }
}
