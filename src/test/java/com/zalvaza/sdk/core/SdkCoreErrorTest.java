/*
 * Each test builds its own SdkCore against FakeServer, which HttpClient reaches through a system
 * property. Setup first puts the required meta-data in place and clears the stored game_uuid.
 * loadedCore serves a config body, runs init and blocks until the loaded callback fires. The
 * gameUuid tests then call start() and check the /rl requests, the error reports posted to the
 * root path, and the stored prefs. Sleeps give background requests time to arrive, so each
 * "nothing happened" check only covers its waiting window.
 */
package com.zalvaza.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.tortario.app.Await;
import com.zalvaza.lib.util.PrefsHelper;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.http.HttpClient;
import com.zalvaza.sdk.manager.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Error paths of the config, gameUuid and stats requests, each on a fresh SdkCore. */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreErrorTest {
    /**
     * "200" appears only once, as the code, so replacing it with "500" changes nothing else.
     */
    private static final String CONFIG = "{\"code\":200,\"data\":{\"app_info\":{\"param\":{\"zs_app_name\":\"t\"}},"
            + "\"ad_id_list\":[{\"ad_union\":1,\"ad_type\":3,\"ad_unit_id\":\"u\"}]}}";
    private FakeServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new FakeServer();
        // Must be set before any SdkCore init, or requests would not reach this server.
        System.setProperty(HttpClient.SERVER_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("ZS_APP_ID", "tortario");
        metaData.putString("ZS_APP_CHANNEL", "official");
        // Each test starts with no stored uuid, which the checks for an empty or "g1" value rely
        // on.
        PrefsHelper.getInstance(app).remove("game_uuid");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The loaded callback fires even for unusable configs, which is what lets the error tests
     * return here.
     */
    private SdkCore loadedCore(String config) {
        server.bodies.put("/api/ad_config/index", config);
        SdkCore core = new SdkCore();
        core.init(app, new ZSConfig.Builder().build());
        AtomicBoolean loaded = new AtomicBoolean();
        core.whenSdkLoaded(() -> loaded.set(true));
        Await.until("config", loaded::get);
        return core;
    }

    @Test
    public void anEmptyMetaDataValueStopsInit() throws Exception {
        // An empty meta-data value stops init before any request; only the log line shows it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("ZS_APP_CHANNEL", "");
        new SdkCore().init(app, new ZSConfig.Builder().build());
        Thread.sleep(500);
        assertTrue(server.received.isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("ZS_APP_CHANNEL is empty")));
    }

    @Test
    public void aConfigThatIsNotJsonOrNot200LoadsNoSlots() {
        loadedCore("not json");
        assertTrue(AdManager.adSlots.isEmpty());
        // The valid config goes last, so the empty checks don't depend on whether a bad load
        // clears a slot a good load left.
        loadedCore(CONFIG.replace("200", "500"));
        assertTrue(AdManager.adSlots.isEmpty());
        loadedCore(CONFIG);
        assertEquals(1, AdManager.adSlots.size());
    }

    @Test
    public void gameUuidAnswersThatFailAreReportedOnceOrDropped() throws Exception {
        // Each case pairs a /rl answer with the text expected in the report; an empty text means
        // no report at all.
        String[][] cases = {
                {"not json", ""},
                {"{\"code\":0,\"msg\":\"banned\"}", "banned"},
                {"{\"code\":1,\"data\":{\"gameUuid\":\"\"}}", "gameUUID is empty"},
        };
        for (String[] c : cases) {
            // Cleared so the counts below cover only this case.
            server.received.clear();
            server.bodies.put("/rl", c[0]);
            SdkCore core = loadedCore(CONFIG);
            AtomicBoolean told = new AtomicBoolean();
            core.whenGameUuidReady(uuid -> told.set(true));
            core.start();
            Await.until("gameUuid request", () -> server.count("/rl") == 1);
            // With no report to wait for, the test sleeps instead so a report that did come would
            // be seen.
            Thread.sleep(c[1].isEmpty() ? 1500 : 0);
            if (!c[1].isEmpty()) {
                Await.until("report", () -> server.count("/ ") == 1);
                assertTrue(server.received.stream().anyMatch(r -> r.contains("SDK LOGIN ERROR") && r.contains(c[1])));
            }
            // The further wait shows that these answers are not retried, the uuid callback never
            // runs, and nothing is stored.
            Thread.sleep(1200);
            assertEquals(1, server.count("/rl"));
            assertEquals(c[1].isEmpty() ? 0 : 1, server.count("/ "));
            assertFalse(told.get());
            assertEquals("", PrefsHelper.getInstance(app).get("game_uuid", ""));
        }
    }

    @Test
    public void failedGameUuidRequestsRetryAndReportOnlyAttemptsThreeToFive() throws Exception {
        SdkCore core = loadedCore(CONFIG);
        // Every request now fails, the reports included.
        server.status = 500;
        core.start();
        Await.until("six attempts", () -> server.count("/rl") >= 6);
        Thread.sleep(300);
        // Six or more attempts, yet only attempts 3, 4 and 5 send a report, each carrying its
        // attempt number.
        assertEquals(3, server.received.stream().filter(r -> r.contains("SDK LOGIN ERROR")).count());
        for (int attempt = 3; attempt <= 5; attempt++) {
            String mark = "重试次数:" + attempt;
            assertTrue(mark, server.received.stream().anyMatch(r -> r.contains(mark)));
        }
        // the seventh attempt succeeds, which ends the retries
        server.status = 200;
        server.bodies.put("/rl", "{\"code\":1,\"data\":{\"gameUuid\":\"g1\"}}");
        Await.until("a uuid", () -> "g1".equals(PrefsHelper.getInstance(app).get("game_uuid", "")));
    }

    @Test
    public void statsBeforeAGameUuidAreDropped() throws Exception {
        SdkCore core = loadedCore(CONFIG);
        HashMap<String, Object> stats = new HashMap<>();
        stats.put("level", 3);
        // start() is never called, so there is no gameUuid and the stats are not sent.
        core.reportStats(stats);
        Thread.sleep(500);
        assertEquals(0, server.count("/report"));
    }
}
