/*
 * Polls for the device id on a Handler. While the id is empty or "0", the task reposts itself
 * after the interval. Once a real id appears, it passes the id to the device id handler and stops
 * rescheduling.
 */
package com.zalvaza.sdk.task;

import android.os.Handler;
import android.text.TextUtils;

import com.zalvaza.sdk.environment.DebugLogger;
import com.zalvaza.sdk.environment.EnvironmentInfo;

public class DeviceIdTask extends HandlerTask {

    public DeviceIdTask(Handler handler, long delayMillis, long intervalMillis) {
        super(handler, delayMillis, intervalMillis);
    }

    @Override
    public void run() {
        String did = EnvironmentInfo.getDeviceInfo().getDeviceId();
        if (TextUtils.isEmpty(did) || "0".equals(did)) {
            scheduleAfter(getIntervalMillis());
            DebugLogger.log("[DeviceIdTask] did is null, continue check.");
        } else {
            EnvironmentInfo.getDeviceIdHandler().onDeviceId(did);
            DebugLogger.log("[DeviceIdTask] did is " + did);
        }
    }
}
