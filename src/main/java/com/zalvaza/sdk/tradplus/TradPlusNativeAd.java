/*
 * Adapts a TradPlus native ad to the SDK's NativeAd base. createView builds a TPNative for the
 * slot's unit id and routes its callbacks to the base notify methods; requestAd then starts the
 * load. The rendered view is attached only after a successful load. Both a load failure and an
 * image load failure end in notifyLoadError.
 */
package com.zalvaza.sdk.tradplus;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.sdk.ad.NativeAd;
import com.zalvaza.sdk.model.AdPlatform;

public class TradPlusNativeAd extends NativeAd {
    private TPNative nativeAd;

    public TradPlusNativeAd(Activity activity,
                            ZUAdSlot slot,
                            ZUNativeAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TradPlus;
    }

    @Override
    protected void createView() {
        super.createView();
        nativeAd = new TPNative(activity, slot.adUnitId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded() {
                // The render view is added before notifyLoaded, so anything that reacts to the
                // loaded notice already finds the ad in place.
                addAdView(nativeAd.getRenderView());
                notifyLoaded();
            }

            @Override
            public void onAdFailed(TPAdError err) {
                notifyLoadError(err.getErrorCode()
                        .hashCode(), err.getErrorMsg());
            }

            @Override
            public void onAdImpression(boolean b) {
                notifyShow();
            }

            @Override
            public void onAdClicked() {
                notifyAdClick();
            }

            @Override
            public void onAdImageLoadFailed(TPAdError tpAdError) {
                // A failed image is handled like a failed load, with the error code turned into an
                // int by hashCode.
                notifyLoadError(tpAdError.getErrorCode()
                        .hashCode(), tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdTick(long l) {

            }
        });
    }

    @Override
    public int getPriority() {
        // The priority is fixed at 0 for this native ad.
        return 0;
    }

    @Override
    protected void requestAd() {
        nativeAd.loadAd();
    }
}
