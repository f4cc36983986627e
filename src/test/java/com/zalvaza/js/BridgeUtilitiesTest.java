/*
 * Exercises the script's utility calls against a real AppActivity. These cover app updates
 * downloaded from a local HttpServer, clipboard round trips, vibration and the Base64 system info.
 * Each test gets a fresh activity, hands it to JsSdkFacade through onResume, and registers a
 * callback that collects evaluated scripts. tearDown stops the server and unregisters the
 * callback, so scripts from one test are not collected by the next.
 */
package com.zalvaza.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.tortario.app.Await;
import com.zalvaza.js.listener.JSEvalCallback;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The script's utilities: app update, clipboard, vibration, system info. */
@RunWith(RobolectricTestRunner.class)
public class BridgeUtilitiesTest {
    /**
     * The body served at /game.apk; the installer test reads it back through the intent's content
     * URI to show the downloaded file reached the installer unchanged.
     */
    private static final byte[] APK = "apk bytes".getBytes();
    /**
     * Passed as the expected digest in the cases that must reach the installer; another value such
     * as "0123" ends in an "md5 mismatch" log instead.
     */
    private static final String MD5 = "aeea561d3b360205bb094eeeb48689be";
    private final List<String> scripts = new CopyOnWriteArrayList<>();
    private final JSEvalCallback callback = scripts::add;
    private AppActivity activity;
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        JsSdkFacade.onResume(activity);
        JsSdkFacade.registerCallback(callback);
        // Port 0 lets the system choose a free port, which is read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        JsSdkFacade.unregisterCallback(callback);
    }

    private AlertDialog update(String path, int version, String md5, boolean mandatory) {
        ZSJavaScriptBridge.updateApp(url + path, "game.apk", version, md5, "New", "Fixes", mandatory);
        // updateApp posts its dialog to the main looper, so idling it builds the dialog;
        // getLatestAlertDialog then returns it, or null when no dialog was shown.
        shadowOf(activity.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionWithRightMd5StartsInstaller() throws Exception {
        AlertDialog dialog = update("/game.apk", 2, MD5, false);
        assertEquals("New", shadowOf(dialog).getTitle());
        assertEquals("Fixes", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download and the digest check run off the test thread, so the test waits until a
        // started activity is recorded before taking it.
        Await.until("installer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // read through ApkProvider; not closed: Robolectric's descriptor close fails on JDK 17
        InputStream in = activity.getContentResolver().openInputStream(intent.getData());
        assertEquals(new String(APK), new String(in.readAllBytes()));
    }

    @Test
    public void wrongMd5OrFailedDownloadInstallsNothing() {
        // A wrong digest and a 404 download each log under Downloader-JsBridge; the final null
        // shows that neither one started the installer.
        update("/game.apk", 2, "0123", false).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until("md5 logged", () -> logged("md5 mismatch"));
        update("/missing.apk", 2, MD5, false).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until("failure logged", () -> logged("download failed"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("Downloader-JsBridge").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void versionNotAboveInstalledShowsNothing() {
        // Version 1 is not above the installed version, so updateApp shows no dialog and the
        // helper returns null.
        assertNull(update("/game.apk", 1, MD5, false));
    }

    @Test
    public void mandatoryHasNoCancel() {
        AlertDialog optional = update("/game.apk", 2, MD5, false);
        assertTrue(shadowOf(optional).isCancelable());
        assertEquals(View.VISIBLE, optional.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // A mandatory update makes the dialog non-cancelable and hides the negative button, so the
        // only way out is to accept.
        AlertDialog mandatory = update("/game.apk", 2, MD5, true);
        assertFalse(shadowOf(mandatory).isCancelable());
        assertEquals(View.GONE, mandatory.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void clipboardReachesScriptQuotedAfterPause() {
        // The facade is paused before the round trip, yet the value still reaches the script. The
        // backslash is doubled and the double quotes are escaped, while the single quote stays as
        // it is: it's \ "42" arrives as "it's \\ \"42\"".
        JsSdkFacade.onPause(activity);
        ZSJavaScriptBridge.setClipboardData("it's \\ \"42\"");
        ZSJavaScriptBridge.getClipboardData();
        assertTrue(scripts.contains("zsCall.onClipboardData(\"it's \\\\ \\\"42\\\"\");"));
    }

    @Test
    public void vibrateShortOrLongByType() {
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        // Type 0 asks for a short pulse and type 1 for a longer one; the shadow keeps only the
        // last duration, so each value is read right after its call.
        ZSJavaScriptBridge.vibrate(0);
        long shortPulse = vibrator.getMilliseconds();
        ZSJavaScriptBridge.vibrate(1);
        assertTrue(shortPulse > 0 && vibrator.getMilliseconds() > shortPulse);
    }

    @Test
    public void systemInfoIsBase64Json() {
        // getSystemInfoStr returns NO_WRAP Base64 of a JSON object, so it is decoded before
        // parsing. The object must carry positive screen sizes and density, and the default
        // locale's language. It must also contain the brand, model and systemVersion keys.
        String json = new String(Base64.decode(ZSJavaScriptBridge.getSystemInfoStr(), Base64.NO_WRAP));
        JSONObject info = JSON.parseObject(json);
        assertTrue(info.getIntValue("screenWidth") > 0 && info.getIntValue("screenHeight") > 0);
        assertTrue(info.getFloatValue("density") > 0);
        assertEquals(java.util.Locale.getDefault().getLanguage(), info.getString("language"));
        assertTrue(info.containsKey("brand") && info.containsKey("model") && info.containsKey("systemVersion"));
    }
}
