/*
 * Process-wide holder of notification builders. It lazily creates the status builder and the
 * intercept builder, each wired to its own RemoteViews, plus a plain FCM builder, and offers
 * factories for per-package install and uninstall notifications. The ID constants are notification
 * ids for callers to pass in.
 */
package com.elravan.cleanmaster.utils;

import android.content.Context;

public class NotificationMgr {

    /**
     * The instance is created once, when the JVM first initializes SingletonHolder during the
     * first get().
     */
    public static NotificationMgr get(){
        return SingletonHolder.DEFAULT_MANAGER;
    }

    public static final int ID_MAIN = 888;
    public static final int ID_FCM =889;
    public static final int ID_UNINSTALL = 890;
    public static final int ID_INSTALL = 891;
    public static final int ID_INTERCEPT = 892;
    public static final int ID_APPUSAGE = 893;

    CustomNotificationBuilder<MainRemoteViews> mainBuilder;
    CustomNotificationBuilder<NotificationGargabeRemoteViews> interceptBuilder;
    CustomNotificationBuilder fcmBuilder;

    /**
     * Returns null until getMainBuilder(Context, int) has run at least once.
     */
    public CustomNotificationBuilder getMainBuilder(){
        return mainBuilder;
    }

    /**
     * context and id matter only on the first call; later calls return the existing builder and
     * ignore both arguments.
     */
    public CustomNotificationBuilder getMainBuilder(Context context,int id){
        if(mainBuilder ==null) {
            mainBuilder = new CustomNotificationBuilder(context, id);
            mainBuilder.setRemoteViews(new MainRemoteViews(mainBuilder));
        }
        return mainBuilder;
    }

    public  CustomNotificationBuilder getInterceptBuilder(Context context,int id){
        if(interceptBuilder ==null){
            interceptBuilder = new CustomNotificationBuilder(context,id);
            interceptBuilder.setRemoteViews(new NotificationGargabeRemoteViews(interceptBuilder));
        }
        return interceptBuilder;
    }

    public  CustomNotificationBuilder getFcmBuilder(Context context,int id){
        if(fcmBuilder ==null){
            fcmBuilder = new CustomNotificationBuilder(context,id);
        }
        return fcmBuilder;
    }

    /**
     * Static factories build a new builder on each call and cache nothing, unlike the getters
     * above.
     */
    public static  CustomNotificationBuilder<UninstallRemoteViews> createUninstallNotification(Context context, int id, String pakcageName){
        CustomNotificationBuilder builder = new CustomNotificationBuilder(context,id);
        builder.setRemoteViews(new UninstallRemoteViews(context,id, pakcageName));
        return builder;
    }

    public static  CustomNotificationBuilder<InstallRemoteViews> createInstallNotification(Context context, int id, String pakcageName, String tips){
        CustomNotificationBuilder builder = new CustomNotificationBuilder(context,id);
        builder.setRemoteViews(new InstallRemoteViews(context,id, pakcageName,tips));
        return builder;
    }


    private static class SingletonHolder{
        private static final NotificationMgr DEFAULT_MANAGER = new NotificationMgr();
    }
}
