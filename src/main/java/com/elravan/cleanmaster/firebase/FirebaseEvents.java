package com.elravan.cleanmaster.firebase;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.elravan.kit.auth.AnalyticsHelper;

import java.util.Locale;

/**
 * The app's analytics events, sent through AnalyticsHelper (and so only while
 * AnalyticsHelper.canInsertEvents is set).
 */
public class FirebaseEvents {

    /**
     * A function screen was used; key is its FunctionType key (Flavor.onActivitiesDestroy).
     */
    public static void insertFunction(String key) {
        AnalyticsHelper.insert("function", key);
    }

    /**
     * Device model, system version, screen size and language, once the main screen shows.
     */
    public static void insertMobileInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AnalyticsHelper.logEvent("mobile_info",
                "model", Build.MODEL,
                "os_version", Build.VERSION.RELEASE,
                "screen", metrics.widthPixels + "x" + metrics.heightPixels,
                "language", Locale.getDefault().toString());
    }

    public static void insertMobileBrand() {
        AnalyticsHelper.insert("mobile_brand", Build.BRAND);
    }

    /**
     * The bottom tab at position was selected.
     */
    public static void insertTabSwitch(int position) {
        AnalyticsHelper.insert("tab_switch", String.valueOf(position));
    }

    /**
     * The app link was shared from the settings.
     */
    public static void insertShareFromLink() {
        AnalyticsHelper.insert("share", "link");
    }
}
