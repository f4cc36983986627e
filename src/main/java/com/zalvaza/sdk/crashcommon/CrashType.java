/*
 * Crash kinds; CrashReportFiller labels ANR as anr and the other two as crash.
 */
package com.zalvaza.sdk.crashcommon;

public enum CrashType {
    JAVA,
    ANR,
    CUSTOM_JAVA
}
