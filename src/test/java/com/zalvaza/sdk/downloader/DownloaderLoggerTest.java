/*
 * Sets a sink and the WARN level, then logs at several levels. The sink gets the info, warn and
 * error messages whatever the level, while logcat only gets warn and error. Tags are prefixed with
 * "Downloader-", and an empty tag becomes "DownloaderLogger". The level is held by the class, so
 * the test sets it back to DEBUG at the end.
 */
package com.zalvaza.sdk.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DownloaderLoggerTest {

    @Test
    public void levelGatesLogcatWhileTheSinkGetsEveryMessage() {
        List<String> sunk = new ArrayList<>();
        DownloaderLogger.setSink(new DownloaderLogger.LogSink() {
            public void debug(String tag, String message) {
                sunk.add("D " + tag + " " + message);
            }

            public void error(String tag, String message) {
                sunk.add("E " + tag + " " + message);
            }

            public void error(String tag, String message, Throwable th) {
                sunk.add("E " + tag + " " + message + " " + th.getClass().getSimpleName());
            }

            public void info(String tag, String message) {
                sunk.add("I " + tag + " " + message);
            }

            public void verbose(String tag, String message) {
                sunk.add("V " + tag + " " + message);
            }

            public void warn(String tag, String message) {
                sunk.add("W " + tag + " " + message);
            }
        });
        // WARN is above DEBUG, so debug is reported as off.
        DownloaderLogger.setLevel(Log.WARN);
        assertFalse(DownloaderLogger.isDebugEnabled());
        DownloaderLogger.info("net", "a");
        DownloaderLogger.warn("net", "b");
        DownloaderLogger.error("", "c");
        DownloaderLogger.debug("net", null);
        DownloaderLogger.error("net", null, new IOException());

        // The null-message debug call reaches neither the sink nor logcat, and the sink's
        // three-argument error receives the throwable.
        assertEquals(Arrays.asList("I Downloader-net a", "W Downloader-net b", "E DownloaderLogger c",
                "E Downloader-net null IOException"), sunk);
        List<String> logcat = ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("Downloader"))
                .map(log -> log.type + " " + log.tag + " " + log.msg).collect(Collectors.toList());
        // The numbers are the android.util.Log priorities, 5 for WARN and 6 for ERROR; info is
        // below WARN, so it is left out.
        assertEquals(Arrays.asList("5 Downloader-net b", "6 DownloaderLogger c", "6 Downloader-net null"), logcat);

        DownloaderLogger.setLevel(Log.DEBUG);
        assertTrue(DownloaderLogger.isDebugEnabled());
    }
}
