// Stand-in for com.z048.common.utils.AppUtil (outside code that cannot be had): intents to the
// store, app details and other apps, written from the project's callers.
package com.z048.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppUtil {

    /** Store page of this app. */
    public static void gotoGooglePlayMarket(Context context) {
        gotoGooglePlayMarket(context, context.getPackageName());
    }

    /** Store page of pkg in Google Play, or in the browser when Play is missing. */
    public static void gotoGooglePlayMarket(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The system app-details screen of pkg. */
    public static void gotoAppDetail(Context context, String pkg) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", pkg, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Launches another installed app; does nothing when it has no launch activity. */
    public static void startNonPartyApplication(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            Logger.e("AppUtil no launch intent for %s", pkg);
            return;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
