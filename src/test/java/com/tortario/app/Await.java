/*
 * Polls a condition every 20 ms while running the Robolectric main looper, and fails the test once
 * 20 seconds have passed.
 */
package com.tortario.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper until a condition holds, for answers from other threads. */
public class Await {
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Idling before each sleep lets tasks posted from other threads run, and the condition
            // may depend on them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle runs whatever the final step posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
