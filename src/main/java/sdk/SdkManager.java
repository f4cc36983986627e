/*
 * Static entry points that the game's script side calls to create and show ads and to open policy
 * pages. The creation methods register an ad unit with the ActivityMonitor singleton. For
 * interstitial and rewarded ads they then start loading it straight away, on the calling thread.
 * The show and hide methods instead post their work to the UI thread of the shared AppActivity
 * instance, so AppActivity.appActivity must be set before any of them runs. The show calls take
 * their unit ids from AdManager's static fields, not from any id passed in here.
 */
package sdk;

import android.util.Log;

import com.zalvaza.sdk.ad2.ActivityMonitor;
import com.zalvaza.sdk.manager.AdManager;

import org.cocos2dx.javascript.AppActivity;

public class SdkManager {

    /**
     * Log tag for the bridge calls; ShowBanner logs under a separate tag instead.
     */
    public static String TAG = "as_sdkManager";

    // 创建广告条
    public static void CreateBanner(String adUnitid) {
        // The unit is registered with fixed numeric layout arguments; only the id changes between
        // calls.
        ActivityMonitor.getInstance().createBanner(adUnitid, 5,0, 0, 1100, 180);
    }

    // 创建全屏视频广告
    public static void CreateInterstitial(String adUnitid) {
        ActivityMonitor.getInstance().createInterstitial(adUnitid);
        // Loading right after creation starts fetching the unit before any show request arrives.
        loadInterstitialAd(adUnitid);
    }
    // 创建激励视频广告
    public static void createRewardedVideoAd(String adUnitid) {
        // Registers the rewarded unit with a fixed extra argument, then starts its load at once,
        // as CreateInterstitial does.
        ActivityMonitor.getInstance().createRewardedVideo(adUnitid, "1");
        loadRewardedVideoAd(adUnitid);
    }
    // 显示广告条
    public static void ShowBanner() {
        Log.d("233_print:", "JSbridge ShowBanner");
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loads the banner with index 1, the same index HideBanner passes, so both calls
                // address one banner.
                ActivityMonitor.getInstance().loadBanner(1);
            }
        });
    }

    // 隐藏广告条
    public static void HideBanner() {
        Log.d(TAG, "JSbridge HideBanner");
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityMonitor.getInstance().hideBanner(1);
            }
        });

    }
    // 播放激励视频
    public static void PlayVideo() {
        Log.d(TAG, "JSbridge PlayVideo");
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the id stored in AdManager.rewardedAdId, which need not be the id given to
                // createRewardedVideoAd.
                ActivityMonitor.getInstance().showRewardedVideo(AdManager.rewardedAdId);
            }
        });
    }
    public static void ShowFullVideo() {
        Log.d(TAG, "JSbridge ShowFullVideo");
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Full-screen video goes through showInterstitial, selected by AdManager's
                // full-video id.
                ActivityMonitor.getInstance().showInterstitial(AdManager.fullVideoAdId);
            }
        });
    }

    /**
     * 显示插屏广告
     */
    public static void ShowInsertAd() {
        Log.d(TAG, "JSbridge ShowInsertAd");
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Insert ads share showInterstitial with full-screen video; only the AdManager id
                // differs.
                ActivityMonitor.getInstance().showInterstitial(AdManager.interstitialAdId);
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the show methods.
     */
    public static void loadInterstitialAd(String interstitialId) {
        ActivityMonitor.getInstance().loadInterstitial(interstitialId);
    }
    public static void loadRewardedVideoAd(String rewardedVideoId) {
        ActivityMonitor.getInstance().loadRewardedVideo(rewardedVideoId);
    }
    public static void OpenUserPrivacy(){
        // Opens the user agreement page through AppActivity.showUrlView, with game, company, dates
        // and registration address appended as fixed query parameters.
        AppActivity.appActivity.showUrlView("https://ohayoo.cn/game_sdk/fe/dealNew?game=" + "机器人厨房" + "&company=" + "示例数码工作室" + "&update_date=" + "2020-01-01" + "&valid_date=" + "2020-01-01" + "&register_address=" + "示例市示例街道100栋");
    }
    public static void OpenYinsi(){
        // Builds the same parameter string as OpenUserPrivacy but targets a different page path on
        // the same host.
        AppActivity.appActivity.showUrlView("https://ohayoo.cn/game_sdk/fe/clauseNew?game=" + "机器人厨房" + "&company=" + "示例数码工作室" + "&update_date=" + "2020-01-01" + "&valid_date=" + "2020-01-01" + "&register_address=" + "示例市示例街道100栋");
    }
}
