/*
 * Builds the default notification-filter setting: enabled, with an empty keyword list and a list
 * of package names exempt from interception. getInstance fills that list in three passes: fixed
 * package names, then the packages of activities resolved for SMS, then dial handlers whose
 * package name contains "dialer". Only getInstance creates the two lists, so on a plain new
 * NotificationSetting() both list getters return null.
 */
package com.elravan.cleanmaster.entity.notificaion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Telephony;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationSetting implements Serializable {

    /**
     * is notification enable keyword
     */
    private boolean isAvailable;

    /**
     * intercept notification include the keyword
     */
    private List<String> interceptKeywords;

    /**
     * cannot intercept packages
     */
    private List<String> unInterceptPackages;

    /**
     * Each call builds a new instance; the context serves only to reach the PackageManager and the
     * default SMS package.
     */
    public static NotificationSetting getInstance(Context context){

        NotificationSetting notificationSetting = new NotificationSetting();

        notificationSetting.setAvailable(true);
        notificationSetting.interceptKeywords = new ArrayList<>();
        notificationSetting.unInterceptPackages = new ArrayList<>();
        // Entries are appended in this order and never deduplicated.
        notificationSetting.getUnInterceptPackages().add("com.tencent.mm");
        notificationSetting.getUnInterceptPackages().add("com.google.android.youtube");
        notificationSetting.getUnInterceptPackages().add("com.facebook.katana");
        notificationSetting.getUnInterceptPackages().add("com.whatsapp");
        notificationSetting.getUnInterceptPackages().add("com.google.android.gm");
        notificationSetting.getUnInterceptPackages().add("com.android.settings");
        notificationSetting.getUnInterceptPackages().add("com.alibaba.android.rimet");//钉钉
        notificationSetting.getUnInterceptPackages().add("com.tencent.mobileqq");//qq
        notificationSetting.getUnInterceptPackages().add("com.android.vending");//play
        notificationSetting.getUnInterceptPackages().add("com.instagram.android");//Instagram
        notificationSetting.getUnInterceptPackages().add("com.facebook.orca");//FB-Messenger

        PackageManager packageManager = context.getPackageManager();
        Intent it = null;

        // With no default SMS app, or one without a launch activity, fall back to any activity
        // registered for the SMS/MMS content type.
        String smsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        if (smsPackage != null) {
            it = packageManager.getLaunchIntentForPackage(smsPackage);
        }
        if (it == null) {
            it = new Intent(Intent.ACTION_MAIN);
            it.setType("vnd.android-dir/mms-sms");
        }
        // A launch intent names one component, so it resolves to the default SMS app; the fallback
        // type can resolve to several activities, and each one's package is added.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(it, 0);
        if (resolveInfos != null){
            for (int i = 0; i < resolveInfos.size(); i++) {
                notificationSetting.getUnInterceptPackages().add(resolveInfos.get(i).activityInfo.packageName);
            }
        }


        //电话包名可能与短信一致
        List<ResolveInfo> dialList = packageManager.queryIntentActivities(new Intent(Intent.ACTION_DIAL), 0);
        if (dialList != null){
            for (int i = 0; i < dialList.size(); i++) {
                // The substring test is case-sensitive, so only a lowercase "dialer" qualifies,
                // and a package already added in the SMS pass is added a second time.
                if (dialList.get(i).activityInfo.packageName.contains("dialer"))
                    notificationSetting.getUnInterceptPackages().add(dialList.get(i).activityInfo.packageName);
            }
        }

        return notificationSetting;
    }

    /**
     * Only the enabled flag has a setter; the lists are changed through the references the getters
     * return.
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public List<String> getInterceptKeywords() {
        return interceptKeywords;
    }

    public List<String> getUnInterceptPackages() {
        return unInterceptPackages;
    }

    @Override
    public String toString() {
        return "NotificationSetting{" +
                "isAvailable=" + isAvailable +
                ", interceptKeywords=" + interceptKeywords +
                ", unInterceptPackages=" + unInterceptPackages +
                '}';
    }
}
