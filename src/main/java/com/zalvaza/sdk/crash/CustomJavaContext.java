/*
 * Fills reports of the CUSTOM_JAVA type, a class marked deprecated. After the base fill it
 * attaches a new header with device info, app info and the crash timestamp. Unlike the JAVA and
 * ANR contexts, it adds no process name and does not call CrashReportFiller.
 */
package com.zalvaza.sdk.crash;

import android.content.Context;

import com.zalvaza.sdk.crashcommon.CrashType;
import com.zalvaza.sdk.environment.EnvironmentInfo;
import com.zalvaza.sdk.crashreport.CrashReport;
import com.zalvaza.sdk.crashreport.CrashReportHeader;

@Deprecated
class CustomJavaContext extends CrashContext {

    CustomJavaContext(Context context, CrashInfo crashInfo, ExtraInfo extraInfo) {
        super(CrashType.CUSTOM_JAVA, context, crashInfo, extraInfo);
    }

    @Override
    public CrashReport fillContext(CrashReport report) {
        report = super.fillContext(report);
        CrashReportHeader header = CrashReportHeader.create(context);
        header.addInfo(EnvironmentInfo.getDeviceInfo().getInfo());
        header.addInfo(EnvironmentInfo.getAppInfo().getInfo());
        header.setTimestamp(crashInfo.getTimestamp());
        report.setHeader(header);
        return report;
    }
}
