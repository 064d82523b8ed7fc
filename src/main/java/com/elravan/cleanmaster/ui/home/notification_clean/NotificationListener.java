package com.elravan.cleanmaster.ui.home.notification_clean;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

/**
 * Notification listener service that only logs posts and removals. It keeps no state.
 */
public class NotificationListener extends NotificationListenerService {
    private static final String TAG = "NotificationListener";


    @Override // android.service.notification.NotificationListenerService
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("NotificationListener", "Notification removed");
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.i("NotificationListener", "Notification posted");
    }
}
