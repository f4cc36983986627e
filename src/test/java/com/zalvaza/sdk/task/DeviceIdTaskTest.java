/*
 * Checks that DeviceIdTask, run on the main looper, keeps waiting while the device id is null or
 * "0" and hands a real id to the handler exactly once.
 */
package com.zalvaza.sdk.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.zalvaza.sdk.environment.EnvironmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTaskTest {

    @Test
    public void pollsUntilTheIdArrivesThenHandsItOnce() {
        List<String> ids = new ArrayList<>();
        EnvironmentInfo.setDeviceId(null);
        EnvironmentInfo.setDeviceIdHandler(ids::add);
        new DeviceIdTask(new Handler(Looper.getMainLooper()), 50, 100).schedule();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // "0" counts as no id, so after another 100 ms nothing has been handed on.
        EnvironmentInfo.setDeviceId("0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ids.size());

        EnvironmentInfo.setDeviceId("did-1");
        // A long idle after the id arrives still leaves one entry, so the task stops once it has
        // delivered the id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList("did-1"), ids);
    }
}
