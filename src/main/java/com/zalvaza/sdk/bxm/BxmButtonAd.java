/*
 * Adapts the BXM button ad to the NativeAd base. The constructor runs initAd. createView builds
 * the BxmButton with a listener that forwards its load, failure, show and click events to the base
 * notify methods. requestAd loads the ad, and showAd places and shows it.
 */
package com.zalvaza.sdk.bxm;

import android.app.Activity;

import com.bxm.sdk.ad.BxmButton;
import com.bxm.sdk.ad.BxmButtonListener;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.sdk.ad.NativeAd;
import com.zalvaza.sdk.model.AdPlatform;

/**
 * Native BUTTON slot: a small BXM button ad whose view is put in the container when shown.
 */
public class BxmButtonAd extends NativeAd {
    private BxmButton buttonAd;

    public BxmButtonAd(Activity activity, ZUAdSlot slot, ZUNativeAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.BXM;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    protected void createView() {
        super.createView();
        // Each BXM callback maps one-to-one onto a base notify method, and the code and message of
        // a failed load pass through unchanged.
        buttonAd = new BxmButton(activity, slot.adUnitId, new BxmButtonListener() {
            @Override
            public void onLoaded() {
                notifyLoaded();
            }

            @Override
            public void onLoadFailed(int code, String message) {
                notifyLoadError(code, message);
            }

            @Override
            public void onShow() {
                notifyShow();
            }

            @Override
            public void onClick() {
                notifyAdClick();
            }
        });
    }

    @Override
    protected void requestAd() {
        buttonAd.load();
    }

    @Override
    public void showAd() {
        // The button's view goes into the container before show is called on it.
        addAdView(buttonAd.getView());
        buttonAd.show();
    }
}
