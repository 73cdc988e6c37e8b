// Stands in for Volley.newRequestQueue (obfuscated b.h.b.f): builds started queues of type c.a.b.o.
package b.h.b;

import android.content.Context;

import c.a.b.o;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public final class f {
    /** newRequestQueue(Context), on a HurlStack. */
    public static o P(Context context) {
        return Q(context, new c.a.b.w.f());
    }

    /** newRequestQueue(Context, stack): a disk cache in cacheDir/volley and a basic network. */
    public static o Q(Context context, c.a.b.w.f stack) {
        o queue = new o(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack));
        queue.start();
        return queue;
    }
}
