/*
 * TestSdk.start brings the SDK up through its normal startup and returns the server it talks to.
 * The scripts sent to the engine are collected by a callback registered before each test and
 * removed after it. The tests check four things. Init posts the meta-data and applies the config
 * values. Login hands the script a gameUuid that is stored and returned again. Stats and error
 * reports reach the server. Readiness callbacks run either when the state is reached or at once if
 * it already has been.
 */
package com.zalvaza.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortario.app.Await;
import com.tortario.app.TestSdk;
import com.zalvaza.js.JsSdkFacade;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.lib.util.PrefsHelper;
import com.zalvaza.sdk.analytics.TdConfig;
import com.zalvaza.sdk.bridge.JsBridge;
import com.zalvaza.sdk.dmp.DmpConstants;
import com.zalvaza.sdk.manager.AdManager;
import com.zalvaza.sdk.model.AdPlatform;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StandInServer;

/** The SDK core as the program joins it: SdkCore started as GameApplication does, the bridge, the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private StandInServer server;
    private final List<String> scripts = new CopyOnWriteArrayList<>();
    private final JSEvalCallback script = scripts::add;

    @Before
    public void start() throws Exception {
        server = TestSdk.start();
        JsSdkFacade.registerCallback(script);
    }

    @After
    public void stop() {
        JsSdkFacade.unregisterCallback(script);
    }

    /**
     * True when some request starts with the prefix and contains every part; with no parts, only
     * the prefix counts.
     */
    private boolean received(String prefix, String... parts) {
        return server.received.stream().anyMatch(r -> r.startsWith(prefix) && Arrays.stream(parts).allMatch(r::contains));
    }

    /**
     * Takes the text between the first and last single quote, so "zsCall.onSdkLoginResult('abc');"
     * gives "abc".
     */
    private String loginUuid() {
        ZSJavaScriptBridge.login();
        ZSJavaScriptBridge.onSdkLoginResult();
        Await.until("login result", () -> scripts.stream().anyMatch(s -> s.startsWith("zsCall.onSdkLoginResult('")));
        String script = scripts.stream().filter(s -> s.startsWith("zsCall.onSdkLoginResult('")).findFirst().get();
        return script.substring(script.indexOf('\'') + 1, script.lastIndexOf('\''));
    }

    @Test
    public void initReadsMetaDataAndLoadsTheAdConfig() throws Exception {
        assertTrue(received("POST /api/ad_config/index", "app_id=tortario", "channel=official"));
        assertEquals("stand-in-pangle-app", AdManager.pangleAppId);
        assertEquals("stand-in-turbo-app", DmpConstants.kwaiAppId);
        assertEquals("stand-in-talkingdata-app", TdConfig.appId);
        // The order must match the config's list exactly.
        assertEquals(Arrays.asList(AdPlatform.PANGLE, AdPlatform.GroMore, AdPlatform.TradPlus), AdManager.rewardedVideoPlatforms);
        // Each adjacent pair is checked, so slots must run from highest ecpm to lowest; a list of
        // zero or one passes.
        for (int i = 1; i < AdManager.adSlots.size(); i++) {
            assertTrue(AdManager.adSlots.get(i - 1).getEcpm() >= AdManager.adSlots.get(i).getEcpm());
        }
        // The splash settings are stored as a JSON string; if none were stored, parsing the ""
        // default would throw.
        JSONObject splash = new JSONObject((String) PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).get("splash_data", ""));
        assertEquals("pangle-splash", splash.getString("bu_splash"));
        assertEquals("stand-in-at-key", splash.getString("at_app_key"));

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Building the activity is enough for it to register itself with JsBridge.
        assertEquals(activity, JsBridge.getInstance().getActivity());
    }

    @Test
    public void loginHandsTheScriptTheGameUuidAndTheNextLoginReturnsIt() {
        String uuid = loginUuid();
        assertFalse(uuid.isEmpty());
        assertTrue(received("GET /rl", "app=tortario", "channel=official"));
        assertEquals(uuid, PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).get("game_uuid", ""));
        // Once stored, the uuid comes straight back from login().
        assertEquals(uuid, ZSJavaScriptBridge.login());
    }

    @Test
    public void statsAndErrorsReachTheServer() {
        String uuid = loginUuid();
        ZSJavaScriptBridge.reportEvent("{\"level\":3,\"stage\":\"boss\"}");
        // Stats go out as a GET carrying the gameUuid, while errors go as a POST to the root path.
        Await.until("stats", () -> received("GET /report", "gameUuid=" + uuid, "level=3", "stage=boss"));
        ZSJavaScriptBridge.reportError("{\"title\":\"crash\",\"info\":\"stack\"}");
        Await.until("error report", () -> received("POST /", "s=Eventalarm.report", "title=crash", "info=stack"));
    }

    @Test
    public void readinessCallsBackWhenReachedAndAtOnceAfter() {
        ZSJavaScriptBridge.onAppLoadResult();
        // Before onAppReady the request is held and nothing is sent.
        assertFalse(scripts.contains("zsCall.onAppLoadResult();"));
        SdkCore.getInstance().onAppReady();
        // onAppReady answers the held request once, and each later request is answered at once.
        assertEquals(1, scripts.stream().filter("zsCall.onAppLoadResult();"::equals).count());
        ZSJavaScriptBridge.onAppLoadResult();
        assertEquals(2, scripts.stream().filter("zsCall.onAppLoadResult();"::equals).count());

        AtomicBoolean game = new AtomicBoolean();
        SdkCore.getInstance().whenGameLoaded(() -> game.set(true));
        assertFalse(game.get());
        ZSJavaScriptBridge.gameLoadResult();
        // The callback runs synchronously inside gameLoadResult, so the flag can be checked right
        // after the call.
        assertTrue(game.get());
    }
}
