package com.tortario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalvaza.sdk.core.SdkCore;

import org.cocos2dx.javascript.AppActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.UrlView;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class StartTest {
    @BeforeClass
    public static void pointTheSdkAtTheStandInServer() throws Exception {
        TestSdk.server();
    }

    @Test
    public void theAppStartsTheSdkAndItsActivityOpensUrlViewWhoseCloseButtonFinishesIt() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals("official", SdkCore.getInstance().getChannel());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(activity, AppActivity.appActivity);

        activity.showUrlView("https://example.test/page");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlView.class.getName(), started.getComponent().getClassName());

        UrlView view = Robolectric.buildActivity(UrlView.class, started).setup().get();
        WebView webView = view.findViewById(sdk.R.id.webview);
        assertEquals("https://example.test/page", shadowOf(webView).getLastLoadedUrl());
        view.findViewById(sdk.R.id.close).performClick();
        assertTrue(view.isFinishing());
    }
}
