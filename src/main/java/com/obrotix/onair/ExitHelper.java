/*
 * A single static hook with no state and no body, callable from anywhere without an instance.
 */
package com.obrotix.onair;

/**
 * The one hook the back key runs before an activity finishes.
 */
public final class ExitHelper {

    public static void onExit() {
        // No work is known for this hook, so it does nothing.
    }
}
