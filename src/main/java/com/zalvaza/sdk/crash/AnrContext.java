/*
 * Fills crash reports of the ANR type. After the base CrashContext fill it builds a new header
 * from the context with device info, app info and the crash timestamp, and sets it on the report.
 * It then records the current process name and lets CrashReportFiller complete the report for the
 * ANR type.
 */
package com.zalvaza.sdk.crash;

import android.content.Context;

import com.zalvaza.sdk.crashcommon.CrashReportFiller;
import com.zalvaza.sdk.crashcommon.CrashType;
import com.zalvaza.sdk.environment.EnvironmentInfo;
import com.zalvaza.sdk.crashcommon.ProcessNameUtil;
import com.zalvaza.sdk.crashreport.CrashReport;
import com.zalvaza.sdk.crashreport.CrashReportHeader;

class AnrContext extends CrashContext {

    AnrContext(Context context, CrashInfo crashInfo, ExtraInfo extraInfo) {
        super(CrashType.ANR, context, crashInfo, extraInfo);
    }

    @Override
    public CrashReport fillContext(CrashReport report) {
        report = super.fillContext(report);
        CrashReportHeader header = CrashReportHeader.create(context);
        header.addInfo(EnvironmentInfo.getDeviceInfo().getInfo());
        header.addInfo(EnvironmentInfo.getAppInfo().getInfo());
        header.setTimestamp(crashInfo.getTimestamp());
        report.setHeader(header);
        report.putField("process_name", ProcessNameUtil.getProcessName(context));
        CrashReportFiller.fill(report, header, type);
        return report;
    }
}
