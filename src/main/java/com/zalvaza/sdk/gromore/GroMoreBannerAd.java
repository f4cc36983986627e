/*
 * Adapts the mediation SDK's banner view to the BannerAd base class. createView builds a slot, a
 * config callback and an event listener, and requestAd uses all three, so createView has to run
 * before requestAd. While the SDK's config is not loaded, requestAd only registers the callback;
 * its configLoad calls requestAd again, which then passes the check and builds a TTBannerViewAd.
 * Load results go to notifyLoaded or notifyLoadError, and show, click and show-failure events
 * reach notifyShow, notifyAdClick and notifyShowError through the listener.
 */
package com.zalvaza.sdk.gromore;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.lib.util.ZSLog;
import com.zalvaza.sdk.ad.BannerAd;
import com.zalvaza.sdk.model.AdPlatform;

public class GroMoreBannerAd extends BannerAd {

    /**
     * Request parameters built once in createView and reused by every later load.
     */
    private AdSlot adSlot;

    private TTSettingConfigCallback configCallback;

    /**
     * Replaced by a new instance on each requestAd call that passes the config check; null until
     * then, which getPriority turns into 0.
     */
    private TTBannerViewAd bannerAd;

    private TTAdBannerListener bannerListener;

    private void initBannerListener() {
        bannerListener = new TTAdBannerListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Close is only logged; no base-class notification follows.
                ZSLog.d();
            }

            @Override
            public void onAdClicked() {
                ZSLog.d();
                notifyAdClick();
            }

            @Override
            public void onAdShow() {
                ZSLog.d();
                notifyShow();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                ZSLog.d("onAdShowFail: " + adError);
                notifyShowError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
            }
        };
    }

    public GroMoreBannerAd(Activity activity, ZUAdSlot adSlot, ZUBannerAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    public int getPriority() {
        if (bannerAd == null) {
            return 0;
        } else {
            // The SDK's eCPM string is parsed as a double and truncated toward zero, so "12.75"
            // gives 12; a non-numeric string makes parseDouble throw NumberFormatException.
            return (int) Double.parseDouble(bannerAd.getPreEcpm());
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GroMore;
    }

    @Override
    protected void createView() {
        super.createView();

        // 1、创建广告参数
        adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(-2)
                .build();

        // 2、设置初始化配置回调，配置加载完成后再请求广告
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                ZSLog.d("--> 初始化是否成功");
                requestAd();
            }
        };

        // 3、设置广告的监听
        initBannerListener();
    }

    @Override
    protected void requestAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            // 4、创建和加载广告
            bannerAd = new TTBannerViewAd(activity, slot.adUnitId);
            bannerAd.setRefreshTime(slot.intervals);
            bannerAd.setAllowShowCloseBtn(true);
            // The listener is attached before loadAd so events from the loaded banner reach it.
            bannerAd.setTTAdBannerListener(bannerListener);
            bannerAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
                @Override
                public void onAdLoaded() {
                    ZSLog.d("banner广告加载成功!");
                    View bannerView = bannerAd.getBannerView();
                    // The view is added only when the SDK returns one, but notifyLoaded runs
                    // either way, so a load can be reported with nothing placed in the container.
                    if (bannerView != null) {
                        container.addView(bannerView);
                    }
                    notifyLoaded();
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    ZSLog.d("onAdFailedToLoad: " + adError);
                    notifyLoadError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
                }
            });
        } else {
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
}
