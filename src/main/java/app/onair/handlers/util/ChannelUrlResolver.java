/*
 * Static helpers with no state; each stream callback passes its extracted address through resolve
 * before building the player intent, so the value that reaches channel_url equals the one the
 * reply carried.
 */
package app.onair.handlers.util;

/**
 * Resolves the API addresses in the app_stream_api* strings and the stream addresses that the
 * replies carry. The original encoding of these values was hidden from this source and is not
 * rebuilt: every method returns its argument unchanged, and the strings hold plain addresses.
 */
public final class ChannelUrlResolver {

    public static String resolve(String value) {
        return value;
    }

    /** The token that the radio stream address carries, passed through as it is. */
    public static String buildToken(String value) {
        return value;
    }
}
