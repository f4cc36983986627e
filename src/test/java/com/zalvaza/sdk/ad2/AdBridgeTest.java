/*
 * Drives ads from the script's side through ZSJavaScriptBridge, SdkManager and ActivityMonitor,
 * after AdTestBase's start has loaded TestSdk's full config. Banner and native ads are judged by
 * AdTestBase's shown() and visible() and by their containers' FrameLayout margins. Full-screen ads
 * are judged by the SUCCESS strings collected in scripts, and the splash by the views added to the
 * content and by its log.
 */
package com.zalvaza.sdk.ad2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortario.app.TestSdk;
import com.zalvaza.js.ZSJavaScriptBridge;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sdk.SdkManager;

/** The ad calls from the script's side, on the stand-in server's config (Pangle slots rank first). */
public class AdBridgeTest extends AdTestBase {
    @Before
    public void startSdk() throws Exception {
        start(TestSdk.config());
    }

    @Test
    public void bannerShowsOnceLoadedOverTheContentMovesHidesAndIsDestroyed() {
        // Creating the banner only loads it; nothing appears until showBannerAd is called.
        int id = ZSJavaScriptBridge.createBannerAd();
        assertEquals(Collections.emptyList(), shown());
        ZSJavaScriptBridge.showBannerAd();
        assertEquals(Arrays.asList("ad"), shown());
        // rendered, the 1200x180 banner sits at the bottom centre of the content area, above the system bars
        View content = activity.findViewById(android.R.id.content);
        // The container's margins place it. For the 1200x180 banner, topMargin is the content
        // height minus 180, and leftMargin is (content width − 1200) / 2, so a 1280-wide content
        // gives 40.
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) visible().get(0).getLayoutParams();
        assertEquals(Arrays.asList(content.getHeight() - 180, (content.getWidth() - 1200) / 2), Arrays.asList(at.topMargin, at.leftMargin));
        // The setters change the same LayoutParams object that was read above, so at shows the new
        // margins without being read again.
        ZSJavaScriptBridge.setBannerAdTop(id, 300);
        ZSJavaScriptBridge.setBannerAdLeft(id, 40);
        assertEquals(Arrays.asList(300, 40), Arrays.asList(at.topMargin, at.leftMargin));
        ZSJavaScriptBridge.hideBannerAd();
        assertEquals(Collections.emptyList(), shown());
        // After destroy, the id no longer refers to a banner, so a later showBannerAd displays
        // nothing.
        ZSJavaScriptBridge.destroyBannerAd(id);
        ZSJavaScriptBridge.showBannerAd();
        assertEquals(Collections.emptyList(), shown());
    }

    @Test
    public void destroyingAShownBannerOrNativeAdHidesIt() {
        int banner = ZSJavaScriptBridge.createBannerAd();
        int nativeAd = ZSJavaScriptBridge.createNativeAd("4001", 10, 20, 300, 200);
        ZSJavaScriptBridge.showBannerAd();
        ZSJavaScriptBridge.showNativeAd(nativeAd);
        assertEquals(Arrays.asList("ad", "ad"), shown());
        ZSJavaScriptBridge.destroyBannerAd(banner);
        ZSJavaScriptBridge.destroyNativeAd(nativeAd);
        // visible() is empty, so destroying a shown ad also removes its view from the screen.
        assertEquals(Collections.emptyList(), visible());
    }

    @Test
    public void interstitialAndFullVideoCloseReachTheScript() {
        // Three SUCCESS results are expected: one from the interstitial shown through
        // ActivityMonitor, and one from each full-video show.
        SdkManager.CreateInterstitial("2001");
        ActivityMonitor.getInstance().showInterstitial("2001");
        ZSJavaScriptBridge.createInterstitialAd();
        SdkManager.ShowFullVideo();
        // each show starts the next load
        SdkManager.ShowFullVideo();
        assertEquals(Arrays.asList(SUCCESS, SUCCESS, SUCCESS), scripts);
    }

    @Test
    public void rewardedVideoReportsItsRewardAtClose() {
        ZSJavaScriptBridge.createRewardedVideoAd();
        // PlayVideo shows the rewarded video, and its single SUCCESS carries the reward when the
        // ad closes.
        SdkManager.PlayVideo();
        assertEquals(Arrays.asList(SUCCESS), scripts);
    }

    @Test
    public void nativeAdShowsMovesHidesAndIsDestroyed() {
        int id = ZSJavaScriptBridge.createNativeAd("4001", 10, 20, 300, 200);
        ZSJavaScriptBridge.showNativeAd(id);
        assertEquals(Arrays.asList("ad"), shown());
        ZSJavaScriptBridge.setNativeAdTop(id, 500);
        ZSJavaScriptBridge.setNativeAdLeft(id, 60);
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) visible().get(0).getLayoutParams();
        // The native ad keeps the 300 width given at creation, while its margins follow the
        // setters.
        assertEquals(Arrays.asList(500, 60, 300), Arrays.asList(at.topMargin, at.leftMargin, at.width));
        ZSJavaScriptBridge.hideNativeAd(id);
        assertEquals(Collections.emptyList(), shown());
        ZSJavaScriptBridge.destroyNativeAd(id);
        ZSJavaScriptBridge.showNativeAd(id);
        assertEquals(Collections.emptyList(), shown());
    }

    @Test
    public void splashLoadsAndShowsInAFullScreenContainer() {
        // The first listener catches the splash container as it is added to the content. It then
        // puts a second listener on that container, which records each child's text with the
        // container's size.
        List<String> placed = new ArrayList<>();
        ((ViewGroup) activity.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View content, View container) {
                ((ViewGroup) container).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        ViewGroup.LayoutParams p = parent.getLayoutParams();
                        placed.add(((TextView) child).getText() + " " + p.width + "x" + p.height);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ActivityMonitor.getInstance().showSplashAd("5001", activity);
        // -1x-1 is MATCH_PARENT in both directions, so the splash container fills the content
        // area.
        assertEquals(Arrays.asList("splash -1x-1"), placed);
        assertEquals(Arrays.asList("开屏onLoaded", "开屏onShow", "开屏onClose"), splash());
    }
}
