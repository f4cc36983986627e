/*
 * Splash ads are shown in a FrameLayout that fills the activity content, added by createView().
 * Subclasses put the platform's splash view in it and report clicks and closes. Closing clears
 * loaded, so each splash needs a new load() to show again.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.model.AdType;

public abstract class SplashAd extends BaseAd<ZUSplashAdListener> {


    /**
     * 开屏广告展示容器
     */
    protected FrameLayout container;

    public SplashAd(Activity activity, ZUAdSlot slot, ZUSplashAdListener listener) {
        super(activity, slot, listener);
    }

    @Override
    public AdType getAdType() {
        return AdType.SPLASH;
    }

    @Override
    protected void createView() {
        //创建View
        container = new FrameLayout(activity);
        // MATCH_PARENT both ways makes the splash cover the whole content area, without the
        // margins used by the other formats.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(container, containerParams);
        container.setLayoutParams(containerParams);
    }

    protected void notifyAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    protected void notifyClose(boolean interactive) {
        // Clearing loaded before the callback means a listener that calls show() in onClose gets
        // onShowError until a new load.
        loaded = false;
        if (listener != null) {
            listener.onClose(interactive);
        }
    }


}
