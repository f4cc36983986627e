/*
 * Builds a JSON object holding the current process id and, when the activity manager is available,
 * the system memory snapshot it reports; CrashContext.fillCommon stores this object under extra.
 */
package com.zalvaza.sdk.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.alibaba.fastjson.JSONObject;

/**
 * Process facts read at crash time: pid and memory.
 */
class ExtraInfo {
    private final Context context;

    ExtraInfo(Context context) {
        this.context = context;
    }

    JSONObject getInfo() {
        JSONObject info = new JSONObject();
        info.put("pid", Process.myPid());
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an activity manager the object holds only the pid, with no memory keys.
        if (am != null) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memory);
            info.put("available_memory", memory.availMem);
            info.put("total_memory", memory.totalMem);
            info.put("low_memory", memory.lowMemory);
        }
        return info;
    }
}
