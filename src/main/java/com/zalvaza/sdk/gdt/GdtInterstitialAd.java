/*
 * Adapts GDT's full-screen ad as an interstitial. createView builds the GdtFullScreenAd with a
 * listener that forwards load, failure, show, click and close to the base notify methods.
 * requestAd loads it, and showAd runs the base showAd before showing the ad on the activity.
 */
package com.zalvaza.sdk.gdt;

import android.app.Activity;

import com.qq.e.ads.GdtAdListener;
import com.qq.e.ads.GdtFullScreenAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.sdk.ad.InterstitialAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Interstitial adapter; like the other interstitials, its close reports shown.
 */
public class GdtInterstitialAd extends InterstitialAd {
    private GdtFullScreenAd interstitialAd;

    public GdtInterstitialAd(Activity activity, ZUAdSlot slot, ZUInterstitialAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public int getPriority() {
        return 0;
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.GDT;
    }

    @Override protected void createView() {
        // Built with false as the third argument, where GdtRewardedAd passes true for the same
        // class.
        interstitialAd = new GdtFullScreenAd(activity, slot.adUnitId, false, new GdtAdListener() {
            @Override public void onAdLoaded() {
                notifyLoaded();
            }

            @Override public void onAdLoadFailed(int code, String message) {
                notifyLoadError(code, message);
            }

            @Override public void onAdShow() {
                notifyShow();
            }

            @Override public void onAdClick() {
                notifyAdClick();
            }

            // Reward events are ignored for an interstitial.
            @Override public void onReward() {

            }

            @Override public void onAdClose() {
                // This class never sets shown, so the value reported is whatever the base holds.
                notifyClose(shown);
            }
        });
    }

    @Override protected void requestAd() {
        interstitialAd.load();
    }

    @Override public void showAd() {
        super.showAd();
        interstitialAd.show(activity);
    }
}
