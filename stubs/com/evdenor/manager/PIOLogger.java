// Stand-in for com.evdenor.manager.PIOLogger of the EvdeNor push SDK (the tree holds only part of
// the SDK): writes the SDK's log lines to logcat under the tag "evdenor", from the level set by
// EvdeNorManager.setLogLevel (an android.util.Log priority; warnings and errors by default).
package com.evdenor.manager;

import android.util.Log;

public final class PIOLogger {
    private static final String TAG = "evdenor";
    private static volatile int sLevel = Log.WARN;

    private PIOLogger() {
    }

    static void setLogLevel(int level) {
        sLevel = level;
    }

    public static void v(String message) {
        log(Log.VERBOSE, message);
    }

    public static void d(String message) {
        log(Log.DEBUG, message);
    }

    /** message is a String.format pattern for args. */
    public static void d(String message, Object... args) {
        if (sLevel <= Log.DEBUG) {
            log(Log.DEBUG, String.format(message, args));
        }
    }

    public static void i(String message) {
        log(Log.INFO, message);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }

    private static void log(int priority, String message) {
        if (priority >= sLevel) {
            Log.println(priority, TAG, String.valueOf(message));
        }
    }
}
