/*
 * Holds one process-wide assembler that picks a CrashContext for a crash type and lets it fill a
 * CrashReport. init must run before getInstance, which throws otherwise. The constructor builds
 * the CrashInfo and ExtraInfo that every context it creates shares. Contexts are created lazily
 * and cached per type, and assemble returns the report unchanged for a null or unsupported type.
 */
package com.zalvaza.sdk.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalvaza.sdk.crashcommon.CrashType;
import com.zalvaza.sdk.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

public class CrashContextAssembly {

    @SuppressLint("StaticFieldLeak")
    private static volatile CrashContextAssembly instance = null;

    public static CrashContextAssembly getInstance() {
        if (instance == null) {
            // Thrown as IllegalArgumentException whenever init has not yet been called.
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        return instance;
    }

    public static void init(Context context) {
        // Only the first call that finds instance null creates it; later calls keep the original
        // context.
        if (instance == null) {
            instance = new CrashContextAssembly(context);
        }
    }

    private Context appContext;
    private CrashInfo crashInfo;
    private ExtraInfo extraInfo;
    private Map<CrashType, CrashContext> contextByType = new HashMap<>();

    private CrashContextAssembly(@NonNull Context context) {
        appContext = context;
        crashInfo = new CrashInfo(context);
        extraInfo = new ExtraInfo(appContext);
    }

    @Nullable
    private CrashContext createContext(CrashType crashType) {
        CrashContext crashContext = contextByType.get(crashType);
        if (crashContext != null) {
            return crashContext;
        }
        switch (crashType) {
            case JAVA:
                crashContext = new JavaContext(appContext, crashInfo, extraInfo);
                break;
            case ANR:
                crashContext = new AnrContext(appContext, crashInfo, extraInfo);
                break;
            case CUSTOM_JAVA:
                crashContext = new CustomJavaContext(appContext, crashInfo, extraInfo);
                break;

            // Types other than JAVA, ANR and CUSTOM_JAVA leave crashContext null, so nothing is
            // cached and assemble returns the report as it was given.
            default:
                break;
        }
        if (crashContext != null) {
            contextByType.put(crashType, crashContext);
        }
        return crashContext;
    }

    public CrashReport assemble(CrashType crashType, CrashReport report) {
        if (crashType == null){
            return report;
        }
        CrashContext crashContext = createContext(crashType);
        if (crashContext != null) {
            return crashContext.fillContext(report);
        }
        return report;
    }
}
