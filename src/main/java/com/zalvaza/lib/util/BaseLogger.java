package com.zalvaza.lib.util;

import android.util.Log;

import java.util.Locale;

/**
 * Tagged logger. debug, info and log print only when enabled; error and logError always print.
 * logError numbers the errors logged since the last reset, so the failed layers of one ad
 * waterfall read as one chain.
 */
public class BaseLogger {
    private final String tag;
    private boolean enabled;
    private int errorCount;

    public BaseLogger(String tag) {
        this.tag = tag;
    }

    /**
     * @param debug  the app's debug flag
     * @param always print even when debug is off
     */
    public void setDebug(boolean debug, boolean always) {
        // Either flag turns printing on, so while always is true debug cannot switch it off.
        enabled = debug || always;
    }

    public void log(String format, Object... args) {
        // An alias of debug, so it is silenced too when printing is off.
        debug(format, args);
    }

    public void debug(String format, Object... args) {
        if (enabled) {
            Log.d(tag, format(format, args));
        }
    }

    public void info(String format, Object... args) {
        if (enabled) {
            Log.i(tag, format(format, args));
        }
    }

    public void error(String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public synchronized void logError(String format, Object... args) {
        // Locked together with reset, so two threads never print the same number.
        errorCount++;
        Log.e(tag, "#" + errorCount + " " + format(format, args));
    }

    public synchronized void reset() {
        errorCount = 0;
    }

    private static String format(String format, Object... args) {
        // With no args the text is printed as is, so a lone % in it can't make String.format
        // throw.
        return args.length == 0 ? format : String.format(Locale.getDefault(), format, args);
    }
}
