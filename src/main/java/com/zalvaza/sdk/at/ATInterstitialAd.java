/*
 * Full-screen interstitial for the AT network. createView skips the base setup the banner uses and
 * builds an ATFullScreenAd whose false flag makes it non-rewarded. It routes load, failure, show
 * and click to the notify methods. On close the listener gets the inherited shown value, which
 * nothing in this class sets. showAd runs the base showAd before the ad is displayed over
 * activity.
 */
package com.zalvaza.sdk.at;

import android.app.Activity;

import com.anythink.core.api.ATAdListener;
import com.anythink.core.api.ATFullScreenAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.sdk.ad.InterstitialAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Interstitial adapter; like the other interstitials, its close reports shown.
 */
public class ATInterstitialAd extends InterstitialAd {
    private ATFullScreenAd interstitialAd;

    public ATInterstitialAd(Activity activity, ZUAdSlot slot, ZUInterstitialAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public int getPriority() {
        return 0;
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.AT;
    }

    @Override protected void createView() {
        interstitialAd = new ATFullScreenAd(activity, slot.adUnitId, false);
        interstitialAd.setAdListener(new ATAdListener() {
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

            // Interstitials grant no reward, so shown is left as the base class holds it.
            @Override public void onReward() {

            }

            @Override public void onAdClose() {
                notifyClose(shown);
            }
        });
    }

    @Override protected void requestAd() {
        interstitialAd.load();
    }

    @Override public void showAd() {
        super.showAd();
        // The ad is shown over the Activity given at construction.
        interstitialAd.show(activity);
    }
}
