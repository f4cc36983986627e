/*
 * Acts as a static logging front end for the downloader. Each level method drops a null message,
 * writes to logcat only when the configured level allows that priority, and forwards to an
 * optional LogSink regardless of level. Tags get a prefix through buildTag. level and sink are
 * shared static state changed by setLevel and setSink.
 */
package com.zalvaza.sdk.downloader;

import android.text.TextUtils;
import android.util.Log;

public class DownloaderLogger {
    /**
     * Thresholds follow android.util.Log priorities, from VERBOSE up to ERROR. The default of INFO
     * lets info and above reach logcat.
     */
    private static int level = Log.INFO;
    private static LogSink sink;

    public static abstract class LogSink {
        public abstract void debug(String tag, String message);

        public abstract void error(String tag, String message);

        public abstract void error(String tag, String message, Throwable th);

        public abstract void info(String tag, String message);

        public abstract void verbose(String tag, String message);

        public abstract void warn(String tag, String message);
    }

    public static void setSink(LogSink sink) {
        DownloaderLogger.sink = sink;
    }

    public static void setLevel(int level) {
        DownloaderLogger.level = level;
    }

    public static String buildTag(String tag) {
        // For example, "Net" becomes "Downloader-Net" and null or "" becomes "DownloaderLogger".
        // The one-argument warn and debug pass "DownloaderLogger", which becomes
        // "Downloader-DownloaderLogger".
        return !TextUtils.isEmpty(tag) ? "Downloader-" + tag : "DownloaderLogger";
    }

    public static void info(String tag, String message) {
        if (message == null) {
            return;
        }
        // For example, with level set to Log.WARN, info is not printed to logcat but still reaches
        // the sink.
        if (level <= Log.INFO) {
            Log.i(buildTag(tag), message);
        }
        // The sink receives every non-null message whatever the level.
        if (sink != null) {
            sink.info(buildTag(tag), message);
        }
    }

    public static void warn(String tag, String message) {
        if (message == null) {
            return;
        }
        if (level <= Log.WARN) {
            Log.w(buildTag(tag), message);
        }
        if (sink != null) {
            sink.warn(buildTag(tag), message);
        }
    }

    public static boolean isDebugEnabled() {
        // True only when level is DEBUG or lower, that is, when debug output reaches logcat.
        return level <= Log.DEBUG;
    }

    public static void error(String tag, String message) {
        if (message == null) {
            return;
        }
        if (level <= Log.ERROR) {
            Log.e(buildTag(tag), message);
        }
        if (sink != null) {
            sink.error(buildTag(tag), message);
        }
    }

    public static void verbose(String tag, String message) {
        if (message == null) {
            return;
        }
        if (level <= Log.VERBOSE) {
            Log.v(buildTag(tag), message);
        }
        if (sink != null) {
            sink.verbose(buildTag(tag), message);
        }
    }

    public static void warn(String message) {
        warn("DownloaderLogger", message);
    }

    public static void debug(String tag, String message) {
        if (message == null) {
            return;
        }
        if (level <= Log.DEBUG) {
            Log.d(buildTag(tag), message);
        }
        if (sink != null) {
            sink.debug(buildTag(tag), message);
        }
    }

    public static void debug(String message) {
        debug("DownloaderLogger", message);
    }

    public static void error(String tag, String message, Throwable th) {
        // Logging proceeds when either part is present, so an exception with a null message is
        // still logged.
        if (message == null && th == null) {
            return;
        }
        if (level <= Log.ERROR) {
            Log.e(buildTag(tag), message, th);
        }
        if (sink != null) {
            sink.error(buildTag(tag), message, th);
        }
    }
}
