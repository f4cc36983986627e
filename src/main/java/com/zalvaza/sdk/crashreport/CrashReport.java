package com.zalvaza.sdk.crashreport;

import com.alibaba.fastjson.JSONObject;

/**
 * A crash report as JSON: its fields, with the header under "header".
 */
public class CrashReport {
    private final JSONObject json = new JSONObject();

    public void putField(String key, Object value) {
        json.put(key, value);
    }

    public void setHeader(CrashReportHeader header) {
        // Stores the header's own JSON object, so later header changes show up in this report.
        json.put("header", header.getJson());
    }

    public JSONObject getJson() {
        return json;
    }
}
