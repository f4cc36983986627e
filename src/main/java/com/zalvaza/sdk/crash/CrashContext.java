package com.zalvaza.sdk.crash;

import android.content.Context;

import com.zalvaza.sdk.crashcommon.CrashType;
import com.zalvaza.sdk.crashreport.CrashReport;

/**
 * Fills a report of one crash type. The base marks the type; subclasses add their own fields.
 */
abstract class CrashContext {
    protected final CrashType type;
    protected final Context context;
    protected final CrashInfo crashInfo;
    protected final ExtraInfo extraInfo;

    CrashContext(CrashType type, Context context, CrashInfo crashInfo, ExtraInfo extraInfo) {
        this.type = type;
        this.context = context;
        this.crashInfo = crashInfo;
        this.extraInfo = extraInfo;
    }

    /**
     * Returns the same report it was given; crash_type is the enum name, e.g. "ANR".
     */
    public CrashReport fillContext(CrashReport report) {
        report.putField("crash_type", type.name());
        return report;
    }

    /**
     * The process facts ExtraInfo reads at crash time.
     */
    protected void fillCommon(CrashReport report) {
        // Each call builds a fresh object, so the values are those at fill time.
        report.putField("extra", extraInfo.getInfo());
    }
}
