package com.zalvaza.sdk.crashreport;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * The report header: the package, the device and app info added to it, and the crash time.
 */
public class CrashReportHeader {
    private final JSONObject json = new JSONObject();

    public static CrashReportHeader create(Context context) {
        CrashReportHeader header = new CrashReportHeader();
        header.json.put("package", context.getPackageName());
        return header;
    }

    public void addInfo(JSONObject info) {
        // Keys in info overwrite same-named keys already here, "package" included.
        json.putAll(info);
    }

    public void setTimestamp(long timestamp) {
        json.put("crash_time", timestamp);
    }

    public long getTimestamp() {
        // 0 when setTimestamp has not run, since getLongValue gives 0 for a missing key.
        return json.getLongValue("crash_time");
    }

    JSONObject getJson() {
        return json;
    }
}
