/*
 * Tests the rules ad loading keeps: the waterfall over platforms and the way a first-pass success
 * changes the preferred platform. It also covers one show per interstitial load, banner show and
 * hide across threads, positions set before a view exists, and ActivityMonitor's single retry for
 * rewarded loads. Configs come from slots(), whose filter can blank a slot's ad_unit_id so that
 * platform fails. failed() lists the ad_union of each failed attempt, and listener writes the ad's
 * own callbacks into events.
 */
package com.zalvaza.sdk.ad2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortario.app.Await;
import com.tortario.app.TestSdk;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAd;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.core.SdkCore;
import com.zalvaza.sdk.manager.AdManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the ads rest on: the waterfall, its rotation, and ActivityMonitor's show and retry rules. */
public class AdRulesTest extends AdTestBase {
    private final List<String> events = new ArrayList<>();
    /** A ZU ad's listener that records what the ad reports. */
    private final AdEventListener listener = new AdEventListener(0) {
        @Override
        public void onLoaded() {
            events.add("loaded");
        }

        @Override
        public void onLoadError(int code, String error) {
            events.add("error " + code);
        }

        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onShowError(int code, String error) {
            events.add("showError " + code);
        }

        @Override
        public void onClose(boolean result) {
            events.add("close " + result);
        }
    };

    private static ZUAdSlot slot(String adId) {
        return new ZUAdSlot.Builder().setAdUnitId(adId).build();
    }

    /** Rewarded slots only (ecpm: Pangle 60, GroMore 55, TradPlus 50, AT 42, GDT 41, KW 40), the listed ones failing. */
    private static JSONObject rewarded(Integer... failing) throws Exception {
        // The filter both edits and selects: unions listed as failing get an empty unit id, and
        // only slots with ad_type 3 are kept.
        return slots(s -> {
            if (Arrays.asList(failing).contains(s.getInt("ad_union"))) s.put("ad_unit_id", "");
            return s.getInt("ad_type") == 3;
        });
    }

    @Test
    public void firstPassOnThePreferredPlatformThenTheRestInEcpmOrderAllFailingGivesMinus2000() throws Exception {
        JSONObject config = rewarded(1, 2, 3, 4, 6, 7);
        // The preferred list is set to [4], so the first pass tries union 4. The rest follow in
        // ecpm order 1, 6, 7, 2, 3, and once all of them fail the listener gets error -2000.
        config.getJSONObject("data").getJSONArray("app_config").getJSONObject(0).put("rewarded_video_ad_config", new JSONArray("[4]"));
        start(config);
        new ZURewardedVideoAd(activity, slot("3001"), listener).load();
        assertEquals(Arrays.asList("4", "1", "6", "7", "2", "3"), failed());
        assertEquals(Arrays.asList("error -2000"), events);
    }

    @Test
    public void aLoadBeforeTheConfigArrivesRunsItsWaterfallOnceItDoes() throws Exception {
        start(rewarded());
        // the SDK starts again, as in a new run: the ad loads while its config answer is on the way
        TestSdk.reset(SdkCore.class, "instance", null);
        AdManager.adSlots.clear();
        SdkCore.getInstance().init(RuntimeEnvironment.getApplication(), new ZSConfig.Builder().setDebug(true).build());
        new ZURewardedVideoAd(activity, slot("3001"), listener).load();
        // The config arrives asynchronously, so the test waits for the first event; it must be
        // loaded, not an error.
        Await.until("the load", () -> !events.isEmpty());
        assertEquals(Arrays.asList("loaded"), events);
    }

    @Test
    public void noSlotGivesMinus1() throws Exception {
        start(TestSdk.config());
        // No slot in the config has unit id 9999, so the load fails at once with error -1.
        new ZUBannerAd(activity, slot("9999"), listener).load();
        assertEquals(Arrays.asList("error -1"), events);
    }

    @Test
    public void aFirstPassSuccessMovesThePreferredPlatformOnASecondPassOneDoesNot() throws Exception {
        // rewarded_video_ad_config [1, 6, 7]: Pangle, then GroMore, which fails
        start(rewarded(6));
        ZURewardedVideoAd ad = new ZURewardedVideoAd(activity, slot("3001"), listener);
        // Trace of the three loads. First: union 1 succeeds on the first pass, with no failure,
        // and the preferred platform moves to 6. Second: 6 fails and a later platform succeeds,
        // giving [6]. Third: it starts at 6 again, because a second-pass success does not move it,
        // giving [6, 6].
        ad.load();
        ad.show();
        assertEquals(Collections.emptyList(), failed());
        ad.load();
        ad.show();
        assertEquals(Arrays.asList("6"), failed());
        ad.load();
        assertEquals(Arrays.asList("6", "6"), failed());
        assertEquals(Arrays.asList("loaded", "show", "close true", "loaded", "show", "close true", "loaded"), events);
    }

    @Test
    public void oneShowPerInterstitialLoad() throws Exception {
        start(TestSdk.config());
        ZUInterstitialAd ad = new ZUInterstitialAd(activity, slot("2001"), listener);
        ad.load();
        // The second show without a new load gets showError -1; after the next load, a show works
        // again.
        ad.show();
        ad.show();
        ad.load();
        ad.show();
        assertEquals(Arrays.asList("loaded", "show", "close true", "showError -1", "loaded", "show", "close true"), events);
    }

    @Test
    public void aBannerShowsOnlyWhenItsShowWasAskedAndNotHiddenSince() throws Exception {
        start(TestSdk.config());
        // the engine calls the bridge off the UI thread: the banner loads after the hide
        Thread engine = new Thread(() -> {
            ZSJavaScriptBridge.createBannerAd();
            ZSJavaScriptBridge.showBannerAd();
            ZSJavaScriptBridge.hideBannerAd();
        });
        engine.start();
        engine.join();
        // Idling the main looper runs the load the engine thread posted; the banner stays off
        // screen because a hide followed its show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), shown());
        ZSJavaScriptBridge.showBannerAd();
        assertEquals(Arrays.asList("ad"), shown());
    }

    @Test
    public void bannerAndNativeAdsMoveWhenAPlatformIsNotReady() throws Exception {
        // Pangle's slots have no unit id, so its ads never make their view
        start(slots(s -> {
            if (s.getInt("ad_union") == 1) s.put("ad_unit_id", "");
            return true;
        }));
        int banner = ZSJavaScriptBridge.createBannerAd();
        int nativeAd = ZSJavaScriptBridge.createNativeAd("4001", 10, 20, 300, 200);
        // The margins are set right after create, while union 1 cannot make a view; the containers
        // shown later still carry 300/40 and 500/60, so the positions carry over to the platform
        // that shows.
        ZSJavaScriptBridge.setBannerAdTop(banner, 300);
        ZSJavaScriptBridge.setBannerAdLeft(banner, 40);
        ZSJavaScriptBridge.setNativeAdTop(nativeAd, 500);
        ZSJavaScriptBridge.setNativeAdLeft(nativeAd, 60);
        ZSJavaScriptBridge.showBannerAd();
        ZSJavaScriptBridge.showNativeAd(nativeAd);
        List<Integer> at = new ArrayList<>();
        for (ViewGroup container : visible()) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) container.getLayoutParams();
            at.addAll(Arrays.asList(p.topMargin, p.leftMargin));
        }
        assertEquals(Arrays.asList(300, 40, 500, 60), at);
    }

    @Test
    public void aFailedRewardedLoadIsRetriedOnceEachTime() throws Exception {
        // Every slot's unit id is blanked and only union 4's rewarded slot is kept, so every
        // attempt fails.
        start(slots(s -> {
            s.put("ad_unit_id", "");
            return s.getInt("ad_type") == 3 && s.getInt("ad_union") == 4;
        }));
        ActivityMonitor monitor = ActivityMonitor.getInstance();
        monitor.createRewardedVideo("3001", "1");
        monitor.loadRewardedVideo("3001");
        // Each load call fails twice, the attempt plus one retry; the second call again fails
        // exactly twice, so the retry is granted once per load, not once in all.
        assertEquals(Arrays.asList("4", "4"), failed());
        monitor.loadRewardedVideo("3001");
        assertEquals(Arrays.asList("4", "4", "4", "4"), failed());
    }
}
