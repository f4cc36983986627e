package com.zalvaza.sdk.dmp;

/**
 * DMP settings from the ad config answer (SdkCore.parseAdConfig).
 */
public class DmpConstants {
    /**
     * Which DMP SDKs get events: 0 all, 1 ByteDance, 2 Kwai, 3 GDT.
     */
    public static int sdkType = 0;
    /**
     * 0 starts the DMP SDK (SdkCore.initAnalyticsSdks).
     */
    public static int reportConfig = 0;
    /**
     * These ids and keys stay empty strings until the config sets them.
     */
    public static String byteDanceAppId = "";
    public static String kwaiAppId = "";
    public static String kwaiAppName = "";
    public static String gdtUserActionSetId = "";
    public static String gdtSecretKey = "";
}
