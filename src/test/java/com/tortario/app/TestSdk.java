package com.tortario.app;

import com.zalvaza.sdk.ZSConfig;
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
 * with its ad config loaded. Tests share one JVM, so the singleton an earlier test used is dropped.
 * Bugly keeps its first init for good, so the config leaves bugly_app_id out unless asked.
 */
public class TestSdk {
    private static final File CONFIG = new File("stubs/server/ad_config.json");
    private static File config;
    private static StandInServer server;

    /** The stand-in server, which HttpClient is pointed at. */
    public static StandInServer server() throws Exception {
        if (server == null) {
            config = File.createTempFile("ad_config", ".json");
            config.deleteOnExit();
            useConfig(false);
            server = new StandInServer(0, config);
        }
        System.setProperty(HttpClient.SERVER_PROPERTY, server.getUrl());
        return server;
    }

    private static void useConfig(boolean bugly) throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8));
        if (!bugly) {
            json.getJSONObject("data").getJSONObject("app_info").getJSONObject("param").remove("bugly_app_id");
        }
        Files.write(config.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reset(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static StandInServer start() throws Exception {
        return start(false);
    }

    public static StandInServer start(boolean bugly) throws Exception {
        server();
        useConfig(bugly);
        reset(SdkCore.class, "instance", null);
        reset(EventReporter.class, "instance", null);
        for (Class<?> wrapper : Arrays.asList(ByteDanceAnalytics.class, KwaiAnalytics.class, GdtAnalytics.class)) {
            reset(wrapper, "initialized", false);
            reset(wrapper, "initFailed", false);
        }
        SdkCore.getInstance().init(RuntimeEnvironment.getApplication(), new ZSConfig.Builder().setDebug(true).build());
        AtomicBoolean loaded = new AtomicBoolean();
        SdkCore.getInstance().whenSdkLoaded(() -> loaded.set(true));
        Await.until("the ad config", loaded::get);
        return server;
    }
}
