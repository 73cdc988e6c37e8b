package app.onair.handlers;

/**
 * The status of a failed request that brought no network response: there is none, so 0, which
 * lies outside both the 4xx and the 5xx range.
 */
public final class ErrorStatus {
    public static final int NO_RESPONSE = 0;
}
