package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.sdk.model.AdType;

/**
 * Banner placed in a full-width container added over the activity content. The container stays
 * INVISIBLE until show() succeeds.
 */
public abstract class BannerAd extends BaseAd<ZUBannerAdListener> {

    /**
     * 广告展示容器
     */
    protected FrameLayout container;

    private View adView;

    private FrameLayout.LayoutParams layoutParams;


    public BannerAd(Activity activity, ZUAdSlot slot, ZUBannerAdListener listener) {
        super(activity, slot, listener);
    }

    /**
     * The layoutParams are only set in createView(), so before it has run (or for a platform that
     * is not ready) only the slot keeps the position, for createView() to apply.
     */
    public void setLeft(int left) {
        this.slot.left = left;
        if (container != null) {
            this.layoutParams.leftMargin = left;
            container.setLayoutParams(layoutParams);
        }
    }

    public void setTop(int top) {
        this.slot.top = top;
        if (container != null) {
            this.layoutParams.topMargin = top;
            container.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void createView() {
        Log.d("zalvaza_app_print", "BaseUBannerAd initAd");
        //创建View
        container = new FrameLayout(activity);
        // The params object is kept and changed later by setLeft, setTop and notifyResize, so
        // margins update in place.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        activity.addContentView(container, layoutParams);
        layoutParams.leftMargin = slot.left;
        layoutParams.topMargin = slot.top;
        container.setLayoutParams(layoutParams);
        container.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void notifyShow() {
        super.notifyShow();
        Log.d("zalvaza_app_print", "BaseUBanerAd onShow");
    }

    protected void notifyAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void show() {
        Log.d("zalvaza_app_print", "BaseUBannerAd show");
        super.show();
        // Checked after super.show(), so the container is made visible only when the ad was
        // loaded.
        if (isLoaded()) {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hide() {
        onHide();
        // When intervals is 0, hiding drops the ad and the next show needs a fresh load. Otherwise
        // the ad stays loaded.
        if (slot.intervals == 0) {
            loaded = false;
        }
        // 清除广告内容
        if (container != null) {
            clearContainer();
            container.setVisibility(View.INVISIBLE);
        }
    }

    protected void clearContainer() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    protected void onHide() {
    }

    @Override
    public AdType getAdType() {
        return AdType.BANNER;
    }

    protected void addAdView(View adView) {
        this.adView = adView;
        clearContainer();
        if (container != null) {
            container.addView(adView);
        }
    }

    protected void notifyResize(int width, int height) {
        Log.d("zalvaza_app_print", "BaseUBanerAd onResize");
        // The margins are changed but not applied with setLayoutParams. They take effect at the
        // next layout. They are measured in the content area that holds the container, without the
        // system bars. Example: a 1920 px tall area with a 150 px slot gives a top margin of
        // 1770, and a 1080 px wide area with a 600 px slot gives a left margin of 240.
        View content = (View) container.getParent();
        layoutParams.topMargin = content.getHeight() - slot.height;
        layoutParams.leftMargin = (content.getWidth() - slot.width) / 2;
        if (listener != null) {
            listener.onResize(width, height);
        }
    }

    @Override
    protected void showAd() {
    }
}
