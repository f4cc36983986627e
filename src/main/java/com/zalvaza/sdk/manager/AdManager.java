package com.zalvaza.sdk.manager;

import android.text.TextUtils;

import com.zalvaza.sdk.model.AdPlatform;
import com.zalvaza.sdk.model.AdSlotConfig;
import com.zalvaza.sdk.model.AdType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad config: platform app ids and slots (filled by SdkCore.parseAdConfig), the preferred
 * platform rotation of each kind, and the ad ids the id-less bridge calls use ("" = every slot of
 * the kind).
 */
public class AdManager {
    /**
     * These start as "" and keep that value for any id the config leaves out.
     */
    public static String pangleAppId = "";
    public static String groMoreAppId = "";
    public static String tencentAppId = "";
    public static String kuaishouAppId = "";
    public static String atAppId = "";
    public static String atAppKey = "";
    public static String tpAppId = "";

    public static String rewardedAdId = "";
    public static String interstitialAdId = "";
    public static String bannerAdId = "";
    public static String fullVideoAdId = "";

    /**
     * Sorted by ecpm, highest first.
     */
    public static final ArrayList<AdSlotConfig> adSlots = new ArrayList<>();
    /**
     * There is one rotation per kind listed here. FULLSCREEN and BUTTON have none.
     */
    public static final ArrayList<AdPlatform> rewardedVideoPlatforms = new ArrayList<>();
    public static final ArrayList<AdPlatform> interstitialPlatforms = new ArrayList<>();
    public static final ArrayList<AdPlatform> bannerPlatforms = new ArrayList<>();
    public static final ArrayList<AdPlatform> nativePlatforms = new ArrayList<>();
    public static final ArrayList<AdPlatform> splashPlatforms = new ArrayList<>();

    /**
     * Clears the slots and rotations until the config answer fills them.
     */
    public static void init() {
        // The lists are static and final, so they live for the whole process. Clearing them is
        // their only reset.
        adSlots.clear();
        rewardedVideoPlatforms.clear();
        interstitialPlatforms.clear();
        bannerPlatforms.clear();
        nativePlatforms.clear();
        splashPlatforms.clear();
    }

    /**
     * The slots of these kinds whose ad id equals adId (every one when adId is empty), in ecpm
     * order.
     */
    public static ArrayList<AdSlotConfig> getAdConfigs(AdType[] types, String adId) {
        // A null types array throws NullPointerException here.
        List<AdType> kinds = Arrays.asList(types);
        ArrayList<AdSlotConfig> result = new ArrayList<>();
        for (AdSlotConfig slot : adSlots) {
            // Walking adSlots in order keeps the ecpm order in the result. TextUtils.isEmpty lets
            // a null adId match every slot too.
            if (kinds.contains(slot.getAdType()) && (TextUtils.isEmpty(adId) || adId.equals(slot.getAdId()))) {
                result.add(slot);
            }
        }
        return result;
    }
}
