/*
 * Wraps the SDK's full-screen video ad as an InterstitialAd. createView builds the config
 * callback, a slot with the shared video options and the current screen orientation, and the show
 * listener. requestAd either loads a new TTFullVideoAd or, while SDK config is not loaded,
 * registers the callback so configLoad calls requestAd again. A load counts as done only once the
 * video is cached, and isLoaded also asks the SDK whether the ad is ready; the listener reaches
 * the SDK only when showAd runs.
 */
package com.zalvaza.sdk.gromore;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.lib.util.ZSLog;
import com.zalvaza.sdk.ad.InterstitialAd;
import com.zalvaza.sdk.model.AdPlatform;

public class GroMoreFullVideoAd extends InterstitialAd {

    /**
     * Created anew by each requestAd that passes the config check; null before that, which
     * getPriority maps to 0.
     */
    private TTFullVideoAd fullVideoAd;

    private AdSlot adSlot;

    private TTSettingConfigCallback configCallback;

    private TTFullVideoAdListener fullVideoListener;

    /**
     * Builds the show listener passed to showFullAd.
     */
    private void initListener() {
        fullVideoListener = new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                notifyShow();
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                notifyShowError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
            }

            @Override
            public void onFullVideoAdClick() {
                notifyAdClick();
            }

            @Override
            public void onFullVideoAdClosed() {
                // Passes the base class's shown flag as it stands when the ad closes.
                notifyClose(shown);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onSkippedVideo() {
            }
        };
    }

    public GroMoreFullVideoAd(Activity activity, ZUAdSlot adSlot, ZUInterstitialAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    public int getPriority() {
        if (fullVideoAd == null) {
            return 0;
        } else {
            // eCPM string parsed as a double and truncated, so "8.9" yields 8.
            return (int) Double.parseDouble(fullVideoAd.getPreEcpm());
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GroMore;
    }

    @Override
    protected void createView() {
        // 2、设置初始化配置回调，配置加载完成后再请求广告
        configCallback = new TTSettingConfigCallback() {
            @Override
            public void configLoad() {
                ZSLog.d("--> 初始化是否成功");
                requestAd();
            }
        };

        // Orientation is read once here, so rotating after createView does not change the playback
        // direction the slot requests.
        Configuration configuration = activity.getResources().getConfiguration(); //获取设置的配置信息
        TTVideoOption videoOption = GroMoreVideoOptions.createVideoOption();

        // 1、创建广告参数
        adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setAdStyleType(1)
                .setRewardName("1") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("") //用户id
                .setOrientation(configuration.orientation) //期望视频的播放方向，取当前屏幕方向
                .build();

        initListener();
    }

    @Override
    public boolean isLoaded() {
        // Both must hold: the base loaded flag, set by notifyLoaded once the video is cached, and
        // the SDK's own readiness check on the current ad.
        return loaded && fullVideoAd.isReady();
    }

    @Override
    protected void requestAd() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            // 4、创建和加载广告
            fullVideoAd = new TTFullVideoAd(activity, slot.adUnitId);
            fullVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    ZSLog.d("onFullVideoLoadFail: " + adError);
                    notifyLoadError(adError.thirdSdkErrorCode, adError.thirdSdkErrorMessage);
                }

                // Only logged; loaded is reported later in onFullVideoCached, so a fetched but
                // uncached video does not count as loaded.
                @Override
                public void onFullVideoAdLoad() {
                    ZSLog.d("onFullVideoAdLoad");
                }

                @Override
                public void onFullVideoCached() {
                    ZSLog.d("onFullVideoCached");
                    notifyLoaded();
                }
            });
        } else {
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd() {
        super.showAd();
        // The listener is supplied at show time rather than at load, so show, click and close
        // events begin only after this call.
        fullVideoAd.showFullAd(activity, fullVideoListener);
    }
}
