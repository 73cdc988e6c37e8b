/*
 * Polls a condition for about five seconds of real time: up to 500 rounds, each running the main
 * looper's due tasks and then sleeping 10 ms. The sleep lets work on other threads, such as a
 * StandInServer reply, arrive. The test fails if the condition still does not hold.
 */
package com.obrotix.onair;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** Runs the main looper until a condition holds, while the stand-in server answers. */
final class Wait {

    static void until(BooleanSupplier condition) {
        StandInServer.start();
        // The condition is checked before each round, so one that already holds returns at once.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more because the loop stops on its count without testing what the last
        // round's idle may have changed.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
