/*
 * Adapts a TradPlus splash ad to the SDK's SplashAd base. Unlike the other TradPlus adapters here,
 * the TPSplash is created in requestAd, so each request builds a new instance with a new listener.
 * A successful load triggers showAd, which renders into the inherited container or reports a show
 * error. Dismissal closes with true.
 */
package com.zalvaza.sdk.tradplus;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.ad.SplashAd;
import com.zalvaza.sdk.model.AdPlatform;

public class TradPlusSplashAd extends SplashAd {
    private TPSplash splashAd;

    public TradPlusSplashAd(Activity activity,
                            ZUAdSlot slot, ZUSplashAdListener listener) {
        super(activity, slot, listener);
        initAd();
    }

    @Override public AdPlatform getPlatform() {
        return AdPlatform.TradPlus;
    }

    @Override protected void createView() {
        super.createView();
    }

    @Override public int getPriority() {
        return 0;
    }

    @Override protected void requestAd() {
        // splashAd stays null until the first request, so showAd must not run before requestAd.
        splashAd = new TPSplash(activity, slot.adUnitId);
        splashAd.setAdListener(new SplashAdListener() {
            @Override public void onAdLoaded() {
                notifyLoaded();
                // Shown as soon as it loads, as the Pangle splash does; callers do not call showAd.
                showAd();
            }

            @Override public void onAdImpression() {
                notifyShow();

            }

            @Override public void onAdClicked() {

            }

            @Override public void onAdDismiss() {
                // Dismissal always reports true to notifyClose.
                notifyClose(true);
            }

            @Override public void onAdFailedToLoad(TPAdError tpAdError) {
                notifyLoadError(tpAdError.getErrorCode()
                    .hashCode(), tpAdError.getErrorMsg());
            }
        });
        splashAd.loadAd(null);
    }

    @Override protected void showAd() {
        // If the ad is not ready when showAd runs, a show error with code -1 is reported and
        // nothing is shown.
        if (splashAd.isReady()) {
            splashAd.showAd(container);
        } else {
            notifyShowError(-1, "显示失败");
        }
    }
}
