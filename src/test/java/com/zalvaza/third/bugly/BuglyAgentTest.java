/*
 * Starts the SDK with a bugly_app_id added to TestSdk's config and opens AppActivity. It then
 * reads Bugly's CrashReport to check the channel and version Bugly received, and the user id and
 * user data set by ZSJavaScriptBridge calls.
 */
package com.zalvaza.third.bugly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.tortario.app.TestSdk;
import com.zalvaza.js.ZSJavaScriptBridge;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The only test that starts Bugly: it keeps its first init for the whole JVM. */
@RunWith(RobolectricTestRunner.class)
public class BuglyAgentTest {
    @Test
    public void theConfigsBuglyIdStartsCrashReportingAndTheBridgeSetsUserIdAndData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // no network: Bugly makes no attempt to reach its server
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JSONObject config = TestSdk.config();
        // The id goes under data.app_info.param of the config, and getJSONObject throws if any of
        // those levels is missing.
        config.getJSONObject("data").getJSONObject("app_info").getJSONObject("param").put("bugly_app_id", "stand-in-bugly-app");
        TestSdk.start(config);
        Robolectric.buildActivity(AppActivity.class).setup();

        assertEquals("official", CrashReport.getAppChannel());
        assertEquals("1.0.1", CrashReport.getAppVer());
        // Login and register events each set the user id, with the later call replacing the
        // earlier one.
        ZSJavaScriptBridge.loginEvent("wx", "u1", true);
        assertEquals("u1", CrashReport.getUserId());
        ZSJavaScriptBridge.registerEvent("wx", "u2", true);
        assertEquals("u2", CrashReport.getUserId());
        ZSJavaScriptBridge.putBuglyUserData("level", "3");
        // User data is read back by context and key.
        assertEquals("3", CrashReport.getUserData(app, "level"));
    }
}
