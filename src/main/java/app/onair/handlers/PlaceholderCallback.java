package app.onair.handlers;

/**
 * Shared stateless instance that declares no members of its own.
 */
public final class PlaceholderCallback implements c.d.a.c.z.e.b_2
{
    public static final PlaceholderCallback INSTANCE = new PlaceholderCallback();
}
