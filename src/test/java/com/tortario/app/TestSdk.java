package com.tortario.app;

import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.core.SdkCore;
import com.zalvaza.sdk.http.HttpClient;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StandInServer;

/**
 * Test helper: a fresh SdkCore, initialized as GameApplication does, against the stand-in server,
 * with its ad config loaded. Tests share one JVM, so the singleton an earlier test used is dropped.
 */
public class TestSdk {
    private static StandInServer server;

    /** The stand-in server, which HttpClient is pointed at. */
    public static StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(0, new File("stubs/server/ad_config.json"));
        }
        System.setProperty(HttpClient.SERVER_PROPERTY, server.getUrl());
        return server;
    }

    public static StandInServer start() throws Exception {
        server();
        Field instance = SdkCore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SdkCore.getInstance().init(RuntimeEnvironment.getApplication(), new ZSConfig.Builder().setDebug(true).build());
        AtomicBoolean loaded = new AtomicBoolean();
        SdkCore.getInstance().whenSdkLoaded(() -> loaded.set(true));
        Await.until("the ad config", loaded::get);
        return server;
    }
}
