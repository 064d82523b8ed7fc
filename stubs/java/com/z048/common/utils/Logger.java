// Stand-in for com.z048.common.utils.Logger (outside code that cannot be had): static log helper
// over android.util.Log, written from the project's callers.
package com.z048.common.utils;

import android.util.Log;

/**
 * Messages are printf-style formats, formatted only when arguments are given. Debug output is
 * written only while {@link #debugMode} is set; errors are always written.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static boolean debugMode = true;

    public static void d(String fmt, Object... args) {
        if (debugMode) Log.d(TAG, format(fmt, args));
    }

    public static void e(String fmt, Object... args) {
        Log.e(TAG, format(fmt, args));
    }

    public static void debugWithTag(String tag, String fmt, Object... args) {
        if (debugMode) Log.d(tag, format(fmt, args));
    }

    private static String format(String fmt, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(fmt) : String.format(fmt, args);
    }
}
