package com.elravan.cleanmaster.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StatFs;
import android.provider.Settings;

/**
 * Device figures (RAM, storage) and the draw-over-apps permission.
 */
public class DeviceUtil {

    public static boolean isCanDrawOverlaysEnable(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user lets this app draw over other apps; the result comes
     * back to the activity under requestCode. Throws when the device has no such page.
     */
    public static void startOverlaysPage(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    public static long getRAMTotalMemorySize(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getRAMAvaialbeMemorySize(Context context) {
        return memoryInfo(context).availMem;
    }

    /**
     * Size in bytes of the file system that holds path.
     */
    public static long getROMTotalSize(Context context, String path) {
        return new StatFs(path).getTotalBytes();
    }

    /**
     * Bytes of the file system at path that this app may still use.
     */
    public static long getROMAvailableSize(Context context, String path) {
        return new StatFs(path).getAvailableBytes();
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
