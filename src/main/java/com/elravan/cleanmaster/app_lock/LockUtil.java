package com.elravan.cleanmaster.app_lock;

import android.app.Activity;
import android.content.Intent;

/**
 * Helpers for the lock screen.
 */
public class LockUtil {

    /**
     * Shows the home screen and closes the lock screen, so leaving it never reveals the locked
     * app behind it.
     */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
