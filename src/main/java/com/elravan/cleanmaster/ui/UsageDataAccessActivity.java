/*
 * Overrides notifyNotification to refresh the main notification. It sets the remote views'
 * intents, runs query with the current time, then reposts through the builder. It does nothing
 * while NotificationMgr has no main builder, and the remote views must be MainRemoteViews or the
 * cast throws.
 */
package com.elravan.cleanmaster.ui;

import com.elravan.cleanmaster.utils.CustomNotificationBuilder;
import com.elravan.cleanmaster.utils.MainRemoteViews;
import com.elravan.cleanmaster.utils.NotificationMgr;

public class UsageDataAccessActivity extends BaseUsageDataAccessActivity {

    @Override
    public void notifyNotification() {
        CustomNotificationBuilder builder = NotificationMgr.get().getMainBuilder();
        if (builder != null) {
            ((MainRemoteViews) builder.getRemoteViews()).setIntents();
            ((MainRemoteViews) builder.getRemoteViews()).query(System.currentTimeMillis());
            builder.notifyNotification();
        }
    }
}
