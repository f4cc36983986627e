/*
 * Runs loading for a group of platform ads that share one placement. load first reuses an ad that
 * is already loaded. Otherwise it picks a preferred platform and walks the ad list in two passes,
 * moving to the next ad on each load error. The platform ads call back into the listener methods,
 * which advance the walk and pass results on to the caller's listener. load, init and the
 * SDK-ready callback may arrive in either order, and the loading and initialized flags let
 * whichever comes last start the walk.
 */
package com.zalvaza.ad.sdk.base;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.sdk.ad.BaseAd;
import com.zalvaza.sdk.core.SdkCore;
import com.zalvaza.sdk.listener.SdkLoadResult;
import com.zalvaza.sdk.dmp.SdkLogger;
import com.zalvaza.sdk.model.AdPlatform;

import java.util.ArrayList;

public abstract class BaseZUAd<UAd extends BaseAd<AdListener>, AdListener extends BaseZUAdListener>
        implements BaseZUAdListener {
    // Volatile: load() may run on the script's thread while the posted init() runs on the UI thread.
    private volatile boolean initialized = false;

    /**
     * load sets this flag. It is cleared when a load ends in success or in a reported error, and
     * while it is set, further load calls return at once.
     */
    private volatile boolean loading = false;
    protected ArrayList<UAd> ads = new ArrayList<>();

    /**
     * This indexes configs for the platform preferred on the next walk, and setConfig wraps it to
     * 0 once it passes the end.
     */
    private int configIndex = 0;

    protected ArrayList<AdPlatform> configs = new ArrayList<>();
    private AdPlatform currentConfig = AdPlatform.CPM;

    private int adIndex = 0;
    private boolean firstPass = true;

    protected UAd currentAd = null;
    private boolean configLoaded = false;

    protected Activity activity;
    protected ZUAdSlot slot;
    protected AdListener listener;




    protected BaseZUAd(Activity activity, ZUAdSlot slot, AdListener listener) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
    }

    private void setConfig() {
        Log.d("zalvaza_app_print", "BaseZUAd setConfig");

        // An empty list the first time may only mean the platform configs weren't ready when init
        // ran. In that case it waits for the SDK to load, then reruns init, which returns here if
        // a load is still pending. An empty list after that is reported as error -1.
        if (ads.size() == 0) {
            if (!configLoaded) {
                SdkCore.getInstance().whenSdkLoaded(new SdkLoadResult() {
                    @Override
                    public void complete() {
                        configLoaded = true;

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                init();
                            }
                        });
                    }
                });

            } else {
                loading = false;
                if (listener != null) {
                    listener.onLoadError(-1, "请检查广告位");
                }
            }

            return;
        }

        if (configs != null && !configs.isEmpty()) {
            // Example: configs holds 2 platforms and two first-pass successes have raised
            // configIndex to 2, so it wraps to 0.
            if (configIndex >= configs.size()) {
                configIndex = 0;
            }
            currentConfig = configs.get(configIndex);
        }

        adIndex = 0;
        firstPass = true;
        loadAd();
    }


    public int getPreEcpm() {
        if (currentAd == null) {
            return 0;
        } else {
            return currentAd.getPriority();
        }
    }



    public void load() {
        Log.d("zalvaza_app_print", "BaseZUAd load:" + initialized);
        if (loading) {
            return;
        }

        loading = true;

        // If init hasn't run yet, loading stays set and init starts the walk once ads exist.
        if (initialized) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("zalvaza_app_print", "BaseZUAd load runOnUiThread");


                    // An ad that is already loaded is used without a new request and without
                    // advancing configIndex.
                    for (int i = 0; i < ads.size(); i++) {
                        if (ads.get(i).isLoaded()) {
                            currentAd = ads.get(i);
                            loading = false;

                            if (listener != null) {
                                listener.onLoaded();
                            }

                            return;
                        }
                    }

                    setConfig();
                }
            });

        }
    }

    @Override
    public void onAdClick() {
        Log.d("zalvaza_app_print", "BaseZUAd onAdClick");
        SdkLogger.getInstance().reset();
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        Log.d("zalvaza_app_print", "BaseZUAd onLoadError");
        SdkLogger.getInstance().logError("adUnion=%d, adType=%d, errCode=%d, errMsg=%s",
                currentAd.getPlatform().getType(),
                currentAd.getAdType().getType(),
                code,
                message);

        // This moves to the next ad in the same pass, and loadAd decides whether that ad is tried
        // or skipped.
        adIndex++;
        loadAd();
    }

    @Override
    public void onLoaded() {
        Log.d("zalvaza_app_print", "BaseZUAd onLoaded");
        SdkLogger.getInstance().reset();

        // Only a first-pass success rotates the preferred platform; a second-pass success keeps
        // the same preference.
        if (firstPass) {
            configIndex++;
        }

        loading = false;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    @Override
    public void onShow() {
        Log.d("zalvaza_app_print", "BaseZUAd onShow");
        SdkLogger.getInstance().reset();

        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onShowError(int code, String message) {
        Log.d("zalvaza_app_print", "BaseZUAd onShowError：" + code + " " + message);
        SdkLogger.getInstance().reset();

        if (listener != null) {
            listener.onShowError(code, message);
        }
    }

    /**
     * 第一轮只加载与当前平台匹配的广告，第二轮加载其余广告
     */
    private void loadAd() {
        Log.d("zalvaza_app_print", "BaseZUAd loadAd");

        // Example: ads are Pangle, AT, Pangle with AT preferred. Pass one tries index 1 only. If
        // it fails, index 2 is skipped and the pass ends. Pass two then tries index 0 and after
        // that index 2, and -2000 is reported only when both fail.
        if (adIndex >= ads.size()) {
            if (!firstPass) {
                loading = false;

                if (listener != null) {
                    listener.onLoadError(-2000, "所有广告层都加载失败");
                }

                return;
            }

            firstPass = false;

            adIndex = 0;
        }

        currentAd = ads.get(adIndex);
        // With CPM preferred, every ad matches, so pass one tries all of them and pass two skips
        // all of them before failure is reported.
        boolean matches = AdPlatform.CPM == currentConfig || currentAd.getPlatform() == currentConfig;
        if ((firstPass && matches) || (!firstPass && !matches)) {
            currentAd.load();
        } else {
            adIndex++;
            loadAd();
        }
    }

    protected void init() {
        Log.d("zalvaza_app_print", "BaseZUAd init");

        initialized = true;

        if (loading) {
            setConfig();
        }

    }
}
