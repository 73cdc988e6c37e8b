// Stands in for Gson's JsonSyntaxException (obfuscated c.d.c.v); Gson's own class is final.
package c.d.c;

import com.google.gson.JsonParseException;

public class v extends JsonParseException {
    public v(String message, Throwable cause) {
        super(message, cause);
    }
}
