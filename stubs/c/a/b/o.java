// Stands in for Volley's RequestQueue (obfuscated c.a.b.o); a(n) is add() honouring the request's k.
package c.a.b;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public class o extends RequestQueue {
    public o(Cache cache, Network network) {
        super(cache, network);
    }

    /** Queues the request after applying its should-cache flag k. */
    public void a(n request) {
        request.setShouldCache(request.k);
        add(request);
    }
}
