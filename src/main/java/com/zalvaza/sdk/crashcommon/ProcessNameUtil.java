package com.zalvaza.sdk.crashcommon;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessNameUtil {

    /**
     * The name of the running process with this pid, or null when the system lists none.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null; that is handled like no match.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matched by pid, so the first entry with this process's pid wins.
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
