/*
 * Checks that ActivityLifecycleTracker reports foreground and background to a listener once per
 * change. It uses Robolectric activity controllers to move through a first start, a switch between
 * activities, a stop and a restart.
 */
package com.zalvaza.sdk.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    @Test
    public void foregroundAndBackgroundChangesReachListenersOnce() {
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        ActivityLifecycleTracker.ForegroundListener listener = new ActivityLifecycleTracker.ForegroundListener() {
            public void onForeground() {
                events.add("fg");
            }

            public void onBackground() {
                events.add("bg");
            }
        };
        tracker.addListener(listener);
        // The same listener is added twice, yet each change appears only once in events.
        tracker.addListener(listener);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(tracker.isActivityVisible());
        // switching to a second activity is no change
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // first stops after second is already set up, and no bg is expected here.
        first.stop();
        assertEquals(Arrays.asList("fg"), events);

        second.pause().stop();
        assertEquals(Arrays.asList("fg", "bg"), events);
        // With both activities stopped, bg arrives and isAppForeground turns false.
        assertFalse(tracker.isAppForeground());
        // Restarting and resuming second is reported as a new fg.
        second.restart().resume();
        assertEquals(Arrays.asList("fg", "bg", "fg"), events);
    }
}
