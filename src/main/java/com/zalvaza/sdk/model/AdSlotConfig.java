package com.zalvaza.sdk.model;

/**
 * One ad slot of the ad config: the game's ad id, the platform, the kind, the platform's unit id
 * and its ecpm.
 */
public class AdSlotConfig {
    /**
     * Every field is final and set once in the constructor. adId is what getAdConfigs matches
     * against.
     */
    private final String adId;
    private final AdPlatform platform;
    private final AdType adType;
    private final String adUnitId;
    /**
     * adSlots is kept sorted by this value, highest first.
     */
    private final double ecpm;

    public AdSlotConfig(String adId, AdPlatform platform, AdType adType, String adUnitId, double ecpm) {
        this.adId = adId;
        this.platform = platform;
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.ecpm = ecpm;
    }

    public String getAdId() {
        return adId;
    }

    public AdPlatform getPlatform() {
        return platform;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
