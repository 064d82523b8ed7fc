/*
 * Contract for hooking into item actions: beforeStart has a default body, and implementers must
 * supply intercept, which returns a boolean.
 */
package com.elravan.kit.bean.item.action;

import android.content.Intent;
import android.util.Log;

import com.elravan.kit.bean.item.ItemData;

public interface ActionInterceptor {

    default void beforeStart(Intent intent) { Defaults.beforeStart(this, intent); }
    boolean intercept(StartActivity startActivity, ItemData itemData, Runnable onPermissionGranted);

    final class Defaults {
        /**
         * Only writes an error-level log entry under tag "gf" and leaves the intent unchanged.
         */
        public static void beforeStart(ActionInterceptor interceptor, Intent intent) {
            Log.e("gf", "");
        }
    }

}
