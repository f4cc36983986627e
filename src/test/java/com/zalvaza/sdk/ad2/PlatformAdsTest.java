/*
 * Drives each ad kind through the ActivityMonitor singleton for one ad_union at a time. The config
 * is filtered down to that union's slots, and the checks cover what the visible containers show,
 * the close scripts handed to the engine, and the splash listener's log. The last test blanks some
 * slots' unit ids and raises their ecpm so they rank first and fail. It then reads the ZS_DMP
 * failure log a piece at a time to see which unions failed on each call.
 */
package com.zalvaza.sdk.ad2;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The platform adapters: each kind loads and shows through its platform, as ActivityMonitor creates the ZU ads. */
public class PlatformAdsTest extends AdTestBase {
    /**
     * Set by on() or by the waterfall test, only after start(), so the singleton belongs to the
     * freshly started SDK.
     */
    private ActivityMonitor monitor;

    /** The stand-in server's config with only this platform's slots. */
    private void on(int adUnion) throws Exception {
        // Keeps a slot only when its ad_union matches; the slots themselves are left unchanged.
        start(slots(s -> s.getInt("ad_union") == adUnion));
        monitor = ActivityMonitor.getInstance();
    }

    /**
     * How many failure log entries newlyFailed has already returned; it starts at 0 because JUnit
     * builds a new instance for each test.
     */
    private int seen;

    /**
     * Returns the unions logged since the last call, joined by spaces. For example, if failed()
     * gives [1,4,1,4,5] and seen is 2, the result is "1 4 5" and seen becomes 5.
     */
    private String newlyFailed() {
        List<String> all = failed();
        String layers = String.join(" ", all.subList(seen, all.size()));
        seen = all.size();
        return layers;
    }

    private void banner(String adId) {
        monitor.loadBanner(monitor.createBanner(adId, 5, 0, 0, 1100, 180));
    }

    private void nativeAd(String adId) {
        monitor.loadNativeAd(monitor.createNativeAd(adId, 0, 0, 300, 200));
    }

    /**
     * Create, load and show must run in this order for one id; each show that closes adds a
     * SUCCESS script.
     */
    private void interstitial(String adId) {
        monitor.createInterstitial(adId);
        monitor.loadInterstitial(adId);
        monitor.showInterstitial(adId);
    }

    private void rewarded(String adId) {
        monitor.createRewardedVideo(adId, "1");
        monitor.loadRewardedVideo(adId);
        monitor.showRewardedVideo(adId);
    }

    @Test
    public void at() throws Exception {
        on(4);
        banner("1001");
        nativeAd("4001");
        // Both containers are visible in creation order, each reporting its placeholder text.
        assertEquals(Arrays.asList("at-banner", "at-native"), shown());
        interstitial("2001");
        rewarded("3001");
        assertEquals(Arrays.asList(SUCCESS, SUCCESS), scripts);
        monitor.showSplashAd("5001", activity);
        // The splash listener logs load, show and close in that order.
        assertEquals(Arrays.asList("开屏onLoaded", "开屏onShow", "开屏onClose"), splash());
    }

    @Test
    public void gdt() throws Exception {
        on(2);
        interstitial("2001");
        rewarded("3001");
        assertEquals(Arrays.asList(SUCCESS, SUCCESS), scripts);
    }

    @Test
    public void kw() throws Exception {
        on(3);
        rewarded("3001");
        assertEquals(Arrays.asList(SUCCESS), scripts);
    }

    @Test
    public void bxmButton() throws Exception {
        on(5);
        nativeAd("4002");
        assertEquals(Arrays.asList("bxm-button"), shown());
    }

    @Test
    public void aFailureOnEachHandsTheWaterfallOn() throws Exception {
        // AT, GDT, KW, BXM and Pangle's banner, interstitial, native and full video slots fail, ranked first
        JSONObject config = slots(s -> {
            int union = s.getInt("ad_union");
            // && binds tighter than ||, so every slot of unions 2 to 5 is changed, but union 1
            // slots only for ad_type 1, 2, 4 and 6.
            if (union >= 2 && union <= 5 || union == 1 && Arrays.asList(1, 2, 4, 6).contains(s.getInt("ad_type"))) {
                // An empty unit id makes the load fail, and the extra 100 ecpm ranks these slots
                // ahead of the rest.
                s.put("ad_unit_id", "").put("ecpm", s.getDouble("ecpm") + 100);
            }
            return true;
        });
        config.getJSONObject("data").getJSONArray("app_config").getJSONObject(0).put("rewarded_video_ad_config", new JSONArray());
        start(config);
        monitor = ActivityMonitor.getInstance();
        // the platforms (ad_union) of the failed layers; each show starts another load
        banner("1001");
        assertEquals("1 4", newlyFailed());
        nativeAd("");
        assertEquals("1 4 5", newlyFailed());
        assertEquals(Arrays.asList("tradplus-banner", "gromore-native"), shown());
        interstitial("2001");
        // Two passes of the same failures, because the show starts another load.
        assertEquals("1 2 4 1 2 4", newlyFailed());
        interstitial("2002");
        // For this slot only the union 1 layer was changed, so only it fails.
        assertEquals("1 1", newlyFailed());
        rewarded("3001");
        assertEquals("4 2 3 4 2 3", newlyFailed());
        // Two interstitial shows and one rewarded show each close with success.
        assertEquals(Collections.nCopies(3, SUCCESS), scripts);
    }
}
