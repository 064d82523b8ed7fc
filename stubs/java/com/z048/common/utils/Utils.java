// Stand-in for com.z048.common.utils.Utils (outside code that cannot be had): static helpers
// written from the project's callers.
package com.z048.common.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class Utils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Size text with two decimals and a 1024 step, e.g. "1.50MB". */
    public static String bytes2kb(long bytes) {
        double value = bytes;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.00").format(value) + UNITS[unit];
    }

    /** The process Application, from ActivityThread.currentApplication(). */
    public static Application getApplicationByReflection() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no current Application", e);
        }
    }

    /** A new map ordered by key, largest first (newest first for "yyyy, MM" keys). */
    public static <K, V> Map<K, V> sortByKey(Map<K, V> map) {
        Map<K, V> sorted = new TreeMap<>(Collections.reverseOrder());
        sorted.putAll(map);
        return new LinkedHashMap<>(sorted);
    }

    /** A new bitmap of the drawable at its intrinsic size, or null when it has no size. */
    public static Bitmap convertToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
