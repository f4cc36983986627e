/*
 * Wraps a Pangle splash ad in the shared SplashAd lifecycle. createView builds the AdSlot, and
 * requestAd loads the splash ad with a 3000 timeout. A successful load reports loaded and shows
 * the ad at once. showAd puts the splash view into the container and maps skip and countdown end
 * to close events that differ in their completion flag.
 */
package com.zalvaza.sdk.pangle;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.ad.SplashAd;
import com.zalvaza.sdk.model.AdPlatform;

//穿山甲开屏广告
public class PangleSplashAd extends SplashAd {
    private AdSlot adSlot;//穿山甲广告位
    private TTSplashAd splashAd;//穿山甲开屏广告

    public PangleSplashAd(Activity activity, ZUAdSlot adSlot, ZUSplashAdListener listener) {
        super(activity, adSlot, listener);
        initAd();
    }

    @Override
    protected void createView() {
        // createView builds the AdSlot that requestAd needs, so it has to run first.
        Log.d("zalvaza_app_print","穿山甲开屏广告initAd");
        super.createView();
        // 穿山甲广告位
        adSlot = new AdSlot.Builder()
                //广告代码位
                .setCodeId(slot.adUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
    }

    @Override
    protected void requestAd() {
        Log.d("zalvaza_app_print","穿山甲开屏广告loadAd");
        PangleSdkManager.getInstance()
                .createAdNative(activity)//创建广告对象
                .loadSplashAd(adSlot, new TTAdNative.SplashAdListener() { //开屏请求广告的状态回调
                    @MainThread
                    @Override
                    public void onError(int code, String message) {
                        notifyLoadError(code, message);
                    }

                    @MainThread
                    @Override
                    public void onTimeout() {
                        // A timeout is reported as a load error with code -1, like any other
                        // failure.
                        notifyLoadError(-1, "加载广告超时");
                    }

                    @MainThread
                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        Log.d("zalvaza_app_print","穿山甲开屏广告onSplashAdLoad");
                        // splashAd is assigned before the null check, so a null ad still replaces
                        // any earlier value.
                        splashAd = ad;//成功变量赋值
                        if (ad == null) {
                            notifyLoadError(-1, "没有合适的广告");
                            return;
                        }
                        notifyLoaded();
                        // A splash ad is shown as soon as it loads, with no separate show call
                        // from outside.
                        showAd();

                    }
                }, 3000); // 设置广告超时时间
    }

    /**
     * 显示广告
     */
    @Override
    protected void showAd() {
        Log.d("zalvaza_app_print","穿山甲开屏广告showAd");
        // Needs splashAd from a successful load; showAd is only called from onSplashAdLoad after
        // the null check.
        View splashView = splashAd.getSplashView();
        // When container is null the view is not attached, but the interaction listener is still
        // set.
        if (container == null) {
            Log.d("zalvaza_app_print", "container为空");
        } else {
            container.addView(splashView);
        }
        //设置SplashView的交互监听器
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.d("zalvaza_app_print","穿山甲开屏广告onAdClicked");
                if (listener != null) {
                    listener.onAdClick();
                }
            }
            @Override
            public void onAdShow(View view, int i) {
                Log.d("zalvaza_app_print","穿山甲开屏广告onAdShow");
                notifyShow();
            }
            @Override
            public void onAdSkip() {//跳过广告
                Log.d("zalvaza_app_print","穿山甲开屏广告onAdSkip");
                container.removeAllViews();
                // A skip closes with false, while a countdown that runs to the end closes with
                // true.
                notifyClose(false);
            }
            @Override
            public void onAdTimeOver() {//广告倒计时结束
                Log.d("zalvaza_app_print","穿山甲开屏广告onAdTimeOver");
                container.removeAllViews();
                notifyClose(true);
            }
        });
    }


    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.PANGLE;
    }

    @Override
    public int getPriority() {
        // Returns a fixed priority of 0 for this platform.
        return 0;
    }
}
