/*
 * Starts the real app under Robolectric with GameApplication as the application, then follows one
 * launch end to end. It checks that the SDK has already taken its channel, then registers a
 * callback that collects every script the bridge evaluates. A launched AppActivity must register
 * itself as the static appActivity, and it must answer the app-load call with a script. The test
 * waits for the splash log lines, then follows showUrlView into a UrlView whose WebView loads the
 * URL and whose close button finishes it.
 */
package com.tortario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalvaza.js.JsSdkFacade;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.sdk.core.SdkCore;

import org.cocos2dx.javascript.AppActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.UrlView;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class StartTest {
    /**
     * Runs once before any test, so HttpClient already points at TestSdk's server when
     * GameApplication starts the SDK and fetches its config.
     */
    @BeforeClass
    public static void pointTheSdkAtTheStandInServer() throws Exception {
        TestSdk.server();
    }

    @Test
    public void theAppStartsTheSdkAndItsActivityShowsTheSplashAnswersAppLoadAndOpensUrlView() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals("official", SdkCore.getInstance().getChannel());
        List<String> scripts = new CopyOnWriteArrayList<>();
        JsSdkFacade.registerCallback(scripts::add);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(activity, AppActivity.appActivity);
        ZSJavaScriptBridge.onAppLoadResult();
        assertTrue(scripts.contains("zsCall.onAppLoadResult();"));
        // The splash runs asynchronously, so the test waits for its close message first; the show
        // message is logged before the close, so checking it afterwards cannot race.
        Await.until("the splash to show and close", () -> splashLog().contains("开屏onClose"));
        assertTrue(splashLog().contains("开屏onShow"));

        activity.showUrlView("https://example.test/page");
        // getNextStartedActivity removes the intent from the shadow's queue, so it is read once
        // and the same intent is used to build the UrlView.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlView.class.getName(), started.getComponent().getClassName());

        UrlView view = Robolectric.buildActivity(UrlView.class, started).setup().get();
        WebView webView = view.findViewById(sdk.R.id.webview);
        assertEquals("https://example.test/page", shadowOf(webView).getLastLoadedUrl());
        view.findViewById(sdk.R.id.close).performClick();
        assertTrue(view.isFinishing());
    }

    /**
     * Keeps only the messages logged under the app's print tag, in the order they were logged; the
     * splash steps are matched against these strings.
     */
    private static List<String> splashLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zalvaza_app_print")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
