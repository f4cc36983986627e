/*
 * Maps the ad_type codes of the ad config to ad kinds, one constant for each code from 0 to 7.
 */
package com.zalvaza.sdk.model;

/**
 * Ad kinds by their ad_type code in the ad config.
 */
public enum AdType {
    UNKNOWN(0),
    BANNER(1),
    INTERSTITIAL(2),
    REWARDED_VIDEO(3),
    NATIVE(4),
    SPLASH(5),
    FULLSCREEN(6),
    BUTTON(7);

    private final int type;

    AdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Searches the constants one by one, so any code outside 0 to 7 yields UNKNOWN.
     */
    public static AdType getType(int type) {
        for (AdType adType : values()) {
            if (adType.type == type) {
                return adType;
            }
        }
        return UNKNOWN;
    }
}
