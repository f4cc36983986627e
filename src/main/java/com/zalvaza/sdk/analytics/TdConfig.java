package com.zalvaza.sdk.analytics;

/**
 * TalkingData settings from the ad config answer.
 */
public class TdConfig {
    /**
     * Starts as "", which ZTSdk.initSdk treats as unset.
     */
    public static String appId = "";
}
