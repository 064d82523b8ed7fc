/*
 * Runs as the system notification listener service. Each posted notification is checked against
 * the stored NotificationSetting. A matching notification is cancelled from the bar, appended to
 * the list saved in MMKV, and the whole list is handed to the intercept notification's remote
 * views for a redraw. The setting comes from Config, or on first use from
 * NotificationSetting.getInstance, which is then cached in Config and written to MMKV.
 */
package com.elravan.cleanmaster.ui.home.notification_clean;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsg;
import com.elravan.cleanmaster.entity.notificaion.NotificationSetting;
import com.elravan.cleanmaster.utils.CustomNotificationBuilder;
import com.elravan.cleanmaster.utils.NotificationGargabeRemoteViews;
import com.elravan.cleanmaster.utils.NotificationMgr;
import com.z048.common.utils.MmkvUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Intercepts notifications while interception is on (NotificationSetting): a clearable
 * notification of another app is taken off the bar and appended to "notification_msg_map" when
 * its app is not on the never-intercept list, or when its title or text holds an intercept
 * keyword. The intercept notification then shows the apps and the count.
 */
public class NotificationListener extends NotificationListenerService {
    private static final String TAG = "NotificationListener";


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("NotificationListener", "Notification removed");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.i("NotificationListener", "Notification posted");
        NotificationSetting setting = Config.get().getNotificationSetting();
        // No setting cached yet: defaults are loaded once and stored, so later posts reuse the
        // same object.
        if (setting == null) {
            setting = NotificationSetting.getInstance(this);
            Config.get().setNotificationSetting(setting);
            MmkvUtil.put(Constant.KEY_NOTIFICATION_SETTING, setting);
        }
        Bundle extras = sbn.getNotification().extras;
        // A missing title or text becomes an empty string, so the keyword test and NotificationMsg
        // always get text.
        String title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
        String content = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        // && binds tighter than ||, so the last test reads: the app is on the never-intercept list
        // and no keyword matches. Example: a listed app posting "Sale today" with keyword "Sale"
        // is still intercepted, while the same app posting "Hi" is left alone.
        if (!setting.isAvailable() || !sbn.isClearable() || getPackageName().equals(sbn.getPackageName())
                || setting.getUnInterceptPackages().contains(sbn.getPackageName()) && !hasKeyword(setting, title + "\n" + content)) {
            return;
        }
        cancelNotification(sbn.getKey());
        List<NotificationMsg> msgs = MmkvUtil.getSerializableList(Constant.KEY_NOTIFICATION_MSG_MAP);
        // A null result, meaning nothing is stored yet, starts an empty list. Otherwise the new
        // entry goes into a fresh copy, not into the returned list.
        msgs = msgs == null ? new ArrayList<>() : new ArrayList<>(msgs);
        msgs.add(new NotificationMsg(sbn.getPackageName(), title, content, sbn.getPostTime()));
        // The whole list is rewritten on each interception and grows by one entry every time.
        MmkvUtil.put(Constant.KEY_NOTIFICATION_MSG_MAP, msgs);
        CustomNotificationBuilder builder = NotificationMgr.get().getInterceptBuilder(this, NotificationMgr.ID_INTERCEPT);
        ((NotificationGargabeRemoteViews) builder.getRemoteViews()).setDatas(msgs, builder::notifyBuildInterceptBar);
    }

    /**
     * A case-sensitive substring test that returns at the first keyword found in text. An empty
     * keyword list gives false.
     */
    static boolean hasKeyword(NotificationSetting setting, String text) {
        for (String keyword : setting.getInterceptKeywords()) {
            if (text.contains(keyword)) return true;
        }
        return false;
    }
}
