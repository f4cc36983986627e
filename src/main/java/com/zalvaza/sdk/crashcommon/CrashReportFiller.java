package com.zalvaza.sdk.crashcommon;

import com.zalvaza.sdk.crashreport.CrashReport;
import com.zalvaza.sdk.crashreport.CrashReportHeader;

/**
 * Last step of assembly: lifts the finished header's crash time onto the report and names the
 * event kind.
 */
public class CrashReportFiller {

    public static void fill(CrashReport report, CrashReportHeader header, CrashType type) {
        // The header timestamp must be set first; a missing crash_time reads as 0.
        report.putField("crash_time", header.getTimestamp());
        // Every type but ANR, CUSTOM_JAVA included, is reported as "crash".
        report.putField("event_type", type == CrashType.ANR ? "anr" : "crash");
    }
}
