/*
 * Sends analytics events to the application's flavor object. insert checks a static flag and then
 * calls logEvent, which packs alternating key/value arguments into a Bundle. The Bundle overload
 * passes that Bundle to getFlavors().logEvent, or drops it when there is no flavor object.
 */
package com.elravan.kit.auth;

import android.os.Bundle;
import android.util.Log;

import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.Logger;

public class AnalyticsHelper {

    /**
     * Starts false, so insert does nothing until a caller sets this to true.
     */
    public static boolean canInsertEvents;

    public static void insert(String action, String name) {

        if (canInsertEvents) {
            try {
                // The action is both the event name and the Bundle key: insert("open", "home")
                // logs event "open" with {"open": "home"}.
                logEvent(action, action, name);
            } catch (Throwable e) {
                Log.e("Ff", "");
            }
            Logger.d("AnalyticsInsert " + action + " > " + name);
        }
    }

    public static void logEvent(String event_name, Object... params) {
        if (null == params || params.length % 2 != 0) {
            new IllegalArgumentException("Firebase 事件参数有误");
        }
        Bundle bundle = new Bundle();

        // Params are read in pairs: the even index is cast to String as the key and the next entry
        // is the value; values of other types, such as Integer, are skipped.
        for (int i = 0; i < params.length; i += 2) {
            String key = (String) params[i];
            Object value = params[i + 1];
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            }
        }
        logEvent(event_name, bundle);
    }

    public static void logEvent(String event, Bundle bundle) {
        if (BaseApplication.getInstance().getFlavors() != null) {
            BaseApplication.getInstance().getFlavors().logEvent(event, bundle);
        }
    }

}
