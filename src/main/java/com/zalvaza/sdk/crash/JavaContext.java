/*
 * Fills reports of the JAVA crash type. After the base fill it sets app_count to 1 and magic_tag,
 * then calls the inherited fillCommon. It attaches a header with device info, app info and the
 * crash timestamp, and finally runs CrashReportFiller for this type.
 */
package com.zalvaza.sdk.crash;

import android.content.Context;

import com.zalvaza.sdk.crashcommon.CrashReportFiller;
import com.zalvaza.sdk.crashcommon.CrashType;
import com.zalvaza.sdk.environment.EnvironmentInfo;
import com.zalvaza.sdk.crashreport.CrashReport;
import com.zalvaza.sdk.crashreport.CrashReportHeader;

class JavaContext extends CrashContext {

    JavaContext(Context context, CrashInfo crashInfo, ExtraInfo extraInfo) {
        super(CrashType.JAVA, context, crashInfo, extraInfo);
    }

    @Override
    public CrashReport fillContext(CrashReport report) {
        report = super.fillContext(report);

        report.putField("app_count", 1);
        report.putField("magic_tag", "ss_app_log");

        fillCommon(report);
        CrashReportHeader header = CrashReportHeader.create(context);
        header.addInfo(EnvironmentInfo.getDeviceInfo().getInfo());
        header.addInfo(EnvironmentInfo.getAppInfo().getInfo());
        header.setTimestamp(crashInfo.getTimestamp());
        report.setHeader(header);
        CrashReportFiller.fill(report, header, type);
        return report;
    }
}
