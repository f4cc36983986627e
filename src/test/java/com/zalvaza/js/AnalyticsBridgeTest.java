/*
 * Checks what the script's analytics, DMP and WeChat calls turn into, judged by the logs each
 * analytics stub writes under its own tag. Before each test, TestSdk has started the SDK, the
 * script has logged in and an AppActivity is up. Each assertion compares the whole ordered list
 * for a tag, so an extra or missing call, or any change in message format, fails the test.
 */
package com.zalvaza.js;

import static org.junit.Assert.assertEquals;

import com.tortario.app.Await;
import com.tortario.app.TestSdk;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Analytics, DMP and WeChat as the script reaches them, once the SDK is loaded and started. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * The order matters: start waits for the config, login follows, and the activity is set up
     * last, so its resume lines come after the init lines in the AppLog and Turbo lists.
     */
    @Before
    public void startAndLogin() throws Exception {
        TestSdk.start();
        ZSJavaScriptBridge.login();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void ztEventsReachTalkingDataUnderTheConfigsId() {
        ZSJavaScriptBridge.onEvent("win", "{\"level\":3}");
        ZSJavaScriptBridge.onPageStart("shop");
        ZSJavaScriptBridge.loginEvent("wx", "u1", true);
        ZSJavaScriptBridge.payEvent("o1", "gem", "Gems", "CNY", 10, "wx", "t1", false, 6, false);
        // This call differs from the one above only in its last argument, and it adds no
        // TalkingData line: the expected list ends with the t1 pay alone.
        ZSJavaScriptBridge.payEvent("o2", "gem", "Gems", "CNY", 10, "wx", "t2", false, 6, true);
        assertEquals(Arrays.asList("init stand-in-talkingdata-app official", "event win {level=3}", "pageBegin shop",
                "login u1", "pay t1 6 CNY wx"), logs("TalkingData"));
    }

    @Test
    public void dmpEventsReachEachSdkTheConfigSelects() {
        ZSJavaScriptBridge.customEvent("{\"eventId\":\"boss\",\"params\":{\"hp\":3}}");
        ZSJavaScriptBridge.loginEvent("wx", "u1", true);
        ZSJavaScriptBridge.registerEvent("wx", "u1", true);
        ZSJavaScriptBridge.payEvent("o1", "gem", "Gems", "CNY", 10, "wx", "t1", false, 6, false);
        ZSJavaScriptBridge.nextDayStayEvent();
        ZSJavaScriptBridge.weekStayEvent();
        // One customEvent and the login, register and pay calls reach AppLog. Turbo instead gets
        // appActive, register, pay and both stay events. GDTAction gets START_APP plus login,
        // register and purchase.
        assertEquals(Arrays.asList("init stand-in-applog-app official mode=0 true true", "resume org.cocos2dx.javascript.AppActivity",
                "event boss {\"hp\":3}", "login wx true", "register wx true", "purchase gem Gems CNY 10 wx t1 false 6"), logs("AppLog"));
        // The literal " oaid=" is removed from each Turbo line before comparing, so the expected
        // init line leaves it out.
        assertEquals(Arrays.asList("init stand-in-turbo-app tortario official debug=true", "pageResume org.cocos2dx.javascript.AppActivity",
                "appActive", "register", "pay 6", "nextDayStay", "weekStay"),
                logs("Turbo").stream().map(l -> l.replace(" oaid=", "")).collect(Collectors.toList()));
        assertEquals(Arrays.asList("START_APP", "LOGIN wx true", "REGISTER wx true", "PURCHASE gem Gems CNY 10 wx t1 6 false"), logs("GDTAction"));
    }

    @Test
    public void weChatIsRegisteredFromTheConfigAndTheScriptsRequestsAreSent() {
        ZSJavaScriptBridge.authorize("wx");
        ZSJavaScriptBridge.shareAppMessage("title", "content", "", "https://example.test/p", "", 0);
        // The share completes asynchronously, so the test waits until all three ZS_SDK lines,
        // register, login and share, have been logged before comparing them.
        Await.until("the share", () -> logs("ZS_SDK").size() == 3);
        // no WeChat app here: the SDK answers false to each
        assertEquals(Arrays.asList("WeChat registerApp false", "WeChat login false", "WeChat share false"), logs("ZS_SDK"));
    }
}
