package com.zalvaza.sdk.pangle;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;

/**
 * 穿山甲插屏广告: Pangle serves its interstitial units through the same full-screen video loader;
 * the unit id decides how the ad looks.
 */
public class PangleInterstitialAd extends PangleFullVideoAd {

    public PangleInterstitialAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener listener) {
        // There are no overrides, so loading, showing and the platform all come from
        // PangleFullVideoAd.
        super(activity, adSlot, listener);
    }
}
