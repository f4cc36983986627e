/*
 * Adapts the TradPlus banner to the SDK's BannerAd base. createView builds a TPBanner, wires its
 * listener to the base class's notify methods and adds the banner as the ad view. requestAd then
 * loads it by the slot's unit id. bannerView is assigned only in createView, so requestAd depends
 * on createView having run first.
 */
package com.zalvaza.sdk.tradplus;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.sdk.ad.BannerAd;
import com.zalvaza.sdk.model.AdPlatform;

public class TradPlusBannerAd extends BannerAd {
    private TPBanner bannerView;

    public TradPlusBannerAd(Activity activity,
                            ZUAdSlot slot, ZUBannerAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.TradPlus;
    }

    @Override protected void createView() {
        super.createView();
        bannerView = new TPBanner(activity);
        bannerView.setAdListener(new BannerAdListener() {
            @Override public void onAdClicked(String unitId) {
                notifyAdClick();
            }

            @Override public void onAdImpression(String unitId) {
                notifyShow();
            }

            @Override public void onAdLoaded(String unitId) {
                notifyLoaded();
            }

            @Override public void onAdLoadFailed(String unitId, TPAdError tpAdError) {
                // The TradPlus error is not passed on; every load failure reports code -1 with a
                // fixed message.
                notifyLoadError(-1, "onAdLoadFailed");
            }

            @Override public void onAdClosed(String unitId) {

            }
        });
        addAdView(bannerView);
    }

    /**
     * The priority is fixed at 0 for this banner.
     */
    @Override public int getPriority() {
        return 0;
    }

    @Override protected void requestAd() {
        bannerView.loadAd(slot.adUnitId);
    }
}
