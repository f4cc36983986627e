package com.zalvaza.sdk.model;

/**
 * Ad platforms by their ad_union code in the ad config. CPM stands for no preferred platform.
 */
public enum AdPlatform {
    CPM(0),
    PANGLE(1),
    GDT(2),
    KW(3),
    AT(4),
    BXM(5),
    GroMore(6),
    TradPlus(7);

    private final int type;

    AdPlatform(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * An unknown code is CPM.
     */
    public static AdPlatform getType(int type) {
        // Codes are unique, so the first match is the only one. An unmatched code falls through to
        // CPM instead of throwing.
        for (AdPlatform platform : values()) {
            if (platform.type == type) {
                return platform;
            }
        }
        return CPM;
    }
}
