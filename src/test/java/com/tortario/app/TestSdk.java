package com.tortario.app;

import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.ad2.ActivityMonitor;
import com.zalvaza.sdk.analytics.ByteDanceAnalytics;
import com.zalvaza.sdk.analytics.GdtAnalytics;
import com.zalvaza.sdk.analytics.KwaiAnalytics;
import com.zalvaza.sdk.core.SdkCore;
import com.zalvaza.sdk.events.EventReporter;
import com.zalvaza.sdk.http.HttpClient;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StandInServer;

/**
 * Test helper: a fresh SdkCore, initialized as GameApplication does, against the stand-in server,
 * with its ad config loaded. Tests share one JVM, so the singletons and init flags an earlier test
 * left are dropped. Bugly keeps its first init for good, so the config leaves bugly_app_id out
 * unless asked.
 */
public class TestSdk {
    /**
     * Written by server() and rewritten by every start(config). The server is built on this file.
     */
    private static File configFile;
    private static StandInServer server;

    /** The stand-in server, which HttpClient is pointed at. */
    public static StandInServer server() throws Exception {
        // There is one server and one config file per JVM. Later calls only set the property
        // again.
        if (server == null) {
            configFile = File.createTempFile("ad_config", ".json");
            configFile.deleteOnExit();
            Files.write(configFile.toPath(), config().toString().getBytes(StandardCharsets.UTF_8));
            server = new StandInServer(0, configFile);
        }
        // Set on every call, so each caller has the property even when the server already exists.
        System.setProperty(HttpClient.SERVER_PROPERTY, server.getUrl());
        return server;
    }

    /** The stand-in server's ad config, without bugly_app_id, for a test to change. */
    public static JSONObject config() throws Exception {
        // This path is relative to the working directory, so the tests must run from the directory
        // that holds stubs.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/ad_config.json").toPath()), StandardCharsets.UTF_8));
        json.getJSONObject("data").getJSONObject("app_info").getJSONObject("param").remove("bugly_app_id");
        return json;
    }

    /**
     * Sets a static field by reflection, private or not. The null receiver means only static
     * fields can be set.
     */
    public static void reset(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static StandInServer start() throws Exception {
        return start(config());
    }

    public static StandInServer start(JSONObject config) throws Exception {
        server();
        // Rewritten before the init below, so the config that init fetches is this test's config.
        Files.write(configFile.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        // Dropping the singletons makes getInstance build fresh ones. Clearing the wrappers' flags
        // lets their init run again in this test.
        reset(SdkCore.class, "instance", null);
        reset(ActivityMonitor.class, "instance", null);
        reset(EventReporter.class, "instance", null);
        for (Class<?> wrapper : Arrays.asList(ByteDanceAnalytics.class, KwaiAnalytics.class, GdtAnalytics.class)) {
            reset(wrapper, "initialized", false);
            reset(wrapper, "initFailed", false);
        }
        SdkCore.getInstance().init(RuntimeEnvironment.getApplication(), new ZSConfig.Builder().setDebug(true).build());
        // Returns only once the SDK reports its ad config loaded, so callers start with the slots
        // in place.
        AtomicBoolean loaded = new AtomicBoolean();
        SdkCore.getInstance().whenSdkLoaded(() -> loaded.set(true));
        Await.until("the ad config", loaded::get);
        return server;
    }
}
