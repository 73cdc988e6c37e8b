// Stands in for Gson (obfuscated c.d.c.i), handing on to com.google.gson.Gson.
package c.d.c;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class i {
    /** fromJson; a syntax failure is rethrown as c.d.c.v with the same message. */
    public <T> T b(String json, Class<T> classOfT) {
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            throw new v(e.getMessage(), e);
        }
    }
}
