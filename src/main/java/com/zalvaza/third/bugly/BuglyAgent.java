/*
 * Starts Tencent Bugly crash reporting with the app's channel and version, and attaches a user id
 * and key-value data to later reports.
 */
package com.zalvaza.third.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 崩溃上报（Bugly）
 */
public class BuglyAgent {

    /**
     * @param appId   配置里的 bugly_app_id
     * @param channel 渠道
     * @param version 版本名.版本号
     * @param debug   Bugly 调试日志
     */
    public static void init(Context context, String appId, String channel, String version, boolean debug) {
        // The strategy carries the channel and version, so it must be filled before
        // initCrashReport reads it.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(channel);
        strategy.setAppVersion(version);
        CrashReport.initCrashReport(context, appId, debug, strategy);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    public static void putUserData(Context context, String key, String value) {
        CrashReport.putUserData(context, key, value);
    }
}
