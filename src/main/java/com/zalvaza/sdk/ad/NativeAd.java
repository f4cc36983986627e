/*
 * Native ads are shown in a FrameLayout added over the activity content. It is slot.width wide,
 * wraps its height, and is placed by slot.left/slot.top margins. createView() builds it hidden
 * (GONE), show() reveals it, hide() hides it again and clears loaded. Subclasses put the
 * platform's view in with addAdView() and report events through the notify methods.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.sdk.model.AdType;

public abstract class NativeAd extends BaseAd<ZUNativeAdListener> {

    /**
     * 广告展示容器
     */
    protected FrameLayout container;

    private FrameLayout.LayoutParams layoutParams;

    /**
     * The layoutParams are null until createView() runs, so before it (or for a platform that is
     * not ready) only the slot keeps the position, for createView() to apply.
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

    public NativeAd(Activity activity, ZUAdSlot slot, ZUNativeAdListener listener) {
        super(activity, slot, listener);

    }

    @Override
    protected void createView() {
        //创建View
        container = new FrameLayout(activity);
        // Unlike MATCH_PARENT, the width comes from the slot, so a slot width of 0 gives a
        // zero-width container.
        layoutParams = new FrameLayout.LayoutParams(slot.width, FrameLayout.LayoutParams.WRAP_CONTENT);
        activity.addContentView(container, layoutParams);
        layoutParams.leftMargin = slot.left;
        layoutParams.topMargin = slot.top;
        container.setLayoutParams(layoutParams);
        // GONE takes no layout space until show().
        container.setVisibility(View.GONE);
    }

    protected void notifyAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void show() {
        // The container is made visible after super.show() whatever the loaded state, so it also
        // appears after an onShowError.
        super.show();
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        onHide();
        // Every hide forces a new load() before the next show(). The ad views stay in the
        // container because clearContainer() is not called.
        loaded = false;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    protected void clearContainer() {
        // 清除广告内容
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public AdType getAdType() {
        return AdType.NATIVE;
    }

    protected void addAdView(View adView) {
        // Old content is removed first, so the container holds at most one ad view.
        clearContainer();
        if (container != null) {
            container.addView(adView);
        }
    }

    /**
     * Only forwards the size to the listener. The container's layout is not changed.
     */
    protected void notifyResize(int width, int height) {
        if (listener != null) {
            listener.onResize(width, height);
        }
    }

    @Override
    public void showAd() {
    }

    public void onHide() {
    }

}
