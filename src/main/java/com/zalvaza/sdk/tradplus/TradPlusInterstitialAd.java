/*
 * Adapts a TradPlus interstitial to the SDK's InterstitialAd base. createView builds the
 * TPInterstitial for the slot's unit id and maps its callbacks onto the base notify methods. Video
 * start counts as shown, close reports the inherited shown flag, and video errors become show
 * errors. requestAd, isLoaded and showAd all use that instance, so each depends on createView
 * having run first.
 */
package com.zalvaza.sdk.tradplus;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.sdk.ad.InterstitialAd;
import com.zalvaza.sdk.model.AdPlatform;

public class TradPlusInterstitialAd extends InterstitialAd {
    private TPInterstitial interstitialAd;
    /**
     * No code in this class assigns this field, so getPriority returns Java's default of 0.
     */
    private int priority;

    public TradPlusInterstitialAd(Activity activity,
                                  ZUAdSlot slot, ZUInterstitialAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public int getPriority() {
        return priority;
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.TradPlus;
    }

    @Override protected void createView() {
        interstitialAd = new TPInterstitial(activity, slot.adUnitId, true);
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override public void onAdLoaded(TPAdInfo adInfo) {
                notifyLoaded();
            }

            @Override public void onAdLoadFailed(TPAdError err) {
                // hashCode turns the TradPlus error code object into the int that notifyLoadError
                // takes.
                notifyLoadError(err.getErrorCode()
                    .hashCode(), err.getErrorMsg());
            }

            @Override public void onAdImpression(TPAdInfo adInfo) {

            }

            @Override public void onAdClicked(TPAdInfo adInfo) {
                notifyAdClick();
            }

            @Override public void onAdClosed(TPAdInfo adInfo) {
                notifyClose(shown);
            }

            @Override public void onAdVideoError(TPAdInfo adInfo, TPAdError err) {
                // Playback failures are reported as show errors, with the error code turned into
                // an int the same way.
                notifyShowError(err.getErrorCode()
                    .hashCode(), err.getErrorMsg());
            }

            @Override public void onAdVideoStart(TPAdInfo adInfo) {
                notifyShow();
            }

            @Override public void onAdVideoEnd(TPAdInfo adInfo) {

            }
        });
    }

    /**
     * Returns true only when both the base class's loaded flag and the SDK's own isReady agree.
     */
    @Override public boolean isLoaded() {
        if (!loaded) return false;
        return interstitialAd.isReady();
    }

    @Override protected void requestAd() {
        interstitialAd.loadAd();
    }

    /**
     * super.showAd runs before the SDK's show call, which receives the current activity.
     */
    @Override public void showAd() {
        super.showAd();
        interstitialAd.showAd(activity, "");
    }

}
