/*
 * Lazily created shared logger that passes the tag "ZS_DMP" to BaseLogger. The private constructor
 * leaves getInstance as the only way to obtain it.
 */
package com.zalvaza.sdk.dmp;

import com.zalvaza.lib.util.BaseLogger;

/**
 * 打印日志
 */
public class SdkLogger extends BaseLogger {
    private static SdkLogger instance = null;

    private SdkLogger() {
        super("ZS_DMP");
    }

    public static SdkLogger getInstance() {
        if (instance == null) {
            instance = new SdkLogger();
        }
        return instance;
    }

}
