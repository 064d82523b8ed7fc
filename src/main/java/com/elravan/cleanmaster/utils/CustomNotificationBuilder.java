/*
 * Builds and posts notifications under one fixed id, and can show a custom RemoteViews layout as
 * the collapsed, expanded and heads-up content. Three build paths share the cached notification
 * field: notifyWithBigContent, notifyBuildInterceptBar and buildToolBar. Whichever runs first
 * builds it, and later calls on the same instance reuse that object unchanged. On Android O and
 * later, channels are registered through createNotificationChannel; older versions use
 * NotificationCompat and set the view fields directly. notifyNotification and cancleNotificaition
 * act only after a build, while notifyPush posts a separate notification under the same id.
 */
package com.elravan.cleanmaster.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.elravan.cleanmaster.CustomApplication;
import com.elravan.cleanmaster.Flavor;
import com.elravan.cleanmaster.R;
import com.z048.common.utils.Logger;

/**
 * V extends RemoteViews through IRemoteViews, so the views can go straight to the platform's
 * custom-view setters.
 */
public class CustomNotificationBuilder<V extends IRemoteViews> {


    private int notificationId;
    private NotificationManager notificationManager;
    /**
     * Null until a build path runs and never reset afterwards, so the first build fixes the
     * channel, style and views for this instance.
     */
    private Notification notification;
    private V remoteViews;
    /**
     * Read only while building, so setIcon has no effect once the notification is cached.
     */
    private int icon=R.drawable.ic_status_icon;
    private Context context;

    /**
     * Used when the views need the builder first: an IRemoteViews made with the (builder,
     * layoutId) constructor reads getContext() from it, and setRemoteViews then attaches the
     * views.
     */
    public CustomNotificationBuilder(Context context,int notificationId) {
        // Keeps the application context, so an Activity passed in is not retained by this builder.
        this.context=context.getApplicationContext();
        this.notificationId=notificationId;
        this.notificationManager=(NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public CustomNotificationBuilder(Context context,V remoteView,int notificationId) {
        this.context=context.getApplicationContext();
        this.remoteViews=remoteView;
        this.notificationId=notificationId;
        this.notificationManager=(NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public V getRemoteViews() {
        return remoteViews;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getNotificationId() {
        return notificationId;
    }
    /**
     * Cancels only if this instance built a notification; one posted through notifyPush alone
     * stays, because notification is still null.
     */
    public void cancleNotificaition(){
        if (notificationManager!=null&&notification!=null){
            try {
                notificationManager.cancel(notificationId);
            }catch (Throwable throwable){
                Log.e("ff","");
            }

        }
    }
    /**
     * Reposts the cached object, for example after its views' contents change, and does nothing
     * before a build.
     */
    public void notifyNotification(){
        if (notificationManager!=null&&notification!=null){
            try {
                notificationManager.notify(notificationId,notification);
            }catch (Throwable throwable){
                Log.e("ff","");
            }

        }
    }

    /**
     * Must be called before the first build, because the cached notification keeps the views it
     * was built with.
     */
    public CustomNotificationBuilder setRemoteViews(V remoteys) {
        this.remoteViews = remoteys;
        return this;
    }



    /**
     * Each wrapper passes a channel id and a visible name; notifyIntercept shares its id with
     * notifyBuildInterceptBar and buildToolBar.
     */
    public void notifyUninstall(){
        notifyWithBigContent("notification_uninstall","Notification Uninstall");
    }
    public void notifyInstall(){
        notifyWithBigContent("notification_install","Notification Install");
    }

    public void notifyIntercept(){
        notifyWithBigContent("notification_intercept","Notification Intercept");
    }

    /**
     * channelName becomes the channel id and notificationChannelDescription the user-visible
     * channel name. The notification is built at most once, and every call posts the cached object
     * under notificationId.
     */
    public void notifyWithBigContent(String channelName,String notificationChannelDescription){
        if (notification==null){
            // If the intercept channel already exists at a lower importance from another path,
            // registering it again does not raise its importance.
            String channelId=createNotificationChannel(channelName, notificationChannelDescription,
                    NotificationManager.IMPORTANCE_MAX);
            // The cast requires getFlavors() to return a Flavor.
            Class mainActivityClass=((Flavor) CustomApplication.getInstance().getFlavors()).mainActivityClass();
            Intent homeIntent= new Intent(context, mainActivityClass) ; //这是你自己程序的首页Activity
            // The back stack holds the manifest parents of the main activity, then the main
            // activity itself, so a tap opens it with normal back navigation.
            final TaskStackBuilder builder = TaskStackBuilder.create(context);
            builder.addParentStack(mainActivityClass);
            builder.addNextIntent(homeIntent);

            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
                Notification.Builder notificationBuilder=new Notification.Builder(context,channelId);
                // Priority 2 is PRIORITY_MAX. Using request code notificationId with
                // FLAG_UPDATE_CURRENT keeps one content PendingIntent per id.
                notificationBuilder.setStyle(new Notification.MediaStyle())
                        .setSmallIcon(icon)
                        .setShowWhen(true)
                        .setOngoing(false)
                        .setOnlyAlertOnce(true)

                        .setAutoCancel(true)
                        .setContentIntent(builder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setPriority(2)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                ;
                if (remoteViews!=null){
                    notificationBuilder.setCustomContentView(remoteViews);
                    notificationBuilder.setCustomBigContentView(remoteViews);
                    notificationBuilder.setCustomHeadsUpContentView(remoteViews);
                }
                notification=notificationBuilder.build();

            }else {
                // Below O the channel id is null; setDefaults(-1) turns on default sound,
                // vibration and lights.
                NotificationCompat.Builder compat = new NotificationCompat.Builder(context,channelId);
                compat.setSmallIcon(icon)
                        .setDefaults(-1)
                        .setShowWhen(false)
                        .setOngoing(false)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setPriority(2)
                        .setContentIntent(builder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                ;

                notification=compat.build();
                // Assigned after build, so these views replace the layouts the compat builder
                // produced.
                if (remoteViews!=null){
                    notification.contentView=remoteViews;
                    notification.bigContentView=remoteViews;
                    notification.headsUpContentView=remoteViews;
                }
            }
            notification.iconLevel=10000;

        }
        // Runs on every call, so repeated calls repost the same object.
        NotificationManagerCompat.from(context).notify(notificationId,notification);
    }
    /**
     * Builds a fresh, uncached title-and-text notification on the default-importance push channel.
     * Because it uses notificationId, it replaces whatever this instance shows under that id;
     * failures are only logged.
     */
    public void notifyPush(String title,String content,PendingIntent pendingIntent){
        try {
            NotificationManagerCompat.from(context).notify(notificationId,new NotificationCompat.Builder(context,createNotificationChannel("notification_push","Notification Push",
                    NotificationManager.IMPORTANCE_DEFAULT))
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build());
        }catch (Throwable throwable){
            Logger.e("fmc error::"+throwable.getMessage());
        }
    }
    /**
     * Builds once a quiet, dismissible notification with low importance, priority -1
     * (PRIORITY_LOW), no sound, vibration or lights, no content intent and no auto-cancel.
     */
    public void notifyBuildInterceptBar(){
        if (notification==null){
            String channelId=createNotificationChannel("notification_intercept", "Notification Intercept",
                    NotificationManager.IMPORTANCE_LOW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder notificationBuilder=new Notification.Builder(context,channelId);
                notificationBuilder.setStyle(new Notification.MediaStyle())
                        .setSmallIcon(icon)
                        .setShowWhen(false)
                        .setOngoing(false)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(false)
                        .setVibrate(null)
                        .setLights(0,0,0)
                        .setSound(null)
                        .setPriority(-1)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                ;
                if (remoteViews!=null){
                    notificationBuilder.setCustomContentView(remoteViews);
                    notificationBuilder.setCustomBigContentView(remoteViews);
                    notificationBuilder.setCustomHeadsUpContentView(remoteViews);
                }
                notification=notificationBuilder.build();
            }else{
                NotificationCompat.Builder compat = new NotificationCompat.Builder(context,channelId);
                compat.setSmallIcon(icon)
                        .setDefaults(0)
                        .setShowWhen(false)
                        .setOngoing(false)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(false)
                        .setVibrate(null)
                        .setLights(0,0,0)
                        .setSound(null)
                        .setPriority(-1)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                ;
                notification=compat.build();
                // Unlike the O path, no heads-up view is set here.
                if (remoteViews!=null){
                    notification.contentView=remoteViews;
                    notification.bigContentView=remoteViews;
                }
            }
            notification.iconLevel=10001;
        }
        NotificationManagerCompat.from(context).notify(notificationId,notification);
        Logger.e("notify id::"+notificationId);
    }

    /**
     * Builds the ongoing, minimum-priority notification once and returns it without posting; the
     * returned object may have been built by another path.
     */
    public Notification buildToolBar(){
        if (notification==null){
            String channelId=createNotificationChannel("notification_intercept", "Notification Intercept",
                    NotificationManager.IMPORTANCE_MIN);
            Class mainActivityClass=((Flavor) CustomApplication.getInstance().getFlavors()).mainActivityClass();
            Intent homeIntent= new Intent(context, mainActivityClass) ; //这是你自己程序的首页Activity
            final TaskStackBuilder builder = TaskStackBuilder.create(context);
            builder.addParentStack(mainActivityClass);
            builder.addNextIntent(homeIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder notificationBuilder=new Notification.Builder(context,channelId);
                notificationBuilder.setStyle(new Notification.MediaStyle())
                        .setSmallIcon(icon)
                        .setVibrate(null)
                        .setSound(null)

                        .setLights(0,0,0)
                        .setShowWhen(false)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)

                        .setAutoCancel(false)
                        .setPriority(Notification.PRIORITY_MIN)
                        .setContentIntent(builder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setVisibility(Notification.VISIBILITY_PUBLIC);
                if (remoteViews!=null){
                    notificationBuilder.setCustomContentView(remoteViews);
                    notificationBuilder.setCustomBigContentView(remoteViews);
                    notificationBuilder.setCustomHeadsUpContentView(remoteViews);
                }
                notification=notificationBuilder.build();
            }else {
                NotificationCompat.Builder compat = new NotificationCompat.Builder(context,channelId);
                compat.setSmallIcon(icon)
                        .setVibrate(null)
                        .setSound(null)
                        .setLights(0,0,0)
                        .setShowWhen(false)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(false)
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setContentIntent(builder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                ;
                notification=compat.build();
                if (remoteViews!=null){
                    compat.setContent(remoteViews);
                    notification.contentView=remoteViews;
                    notification.bigContentView=remoteViews;
                }
            }
            notification.iconLevel=10000;
        }
        return notification;
    }
    /**
     * Returns the id after registering the channel with vibration off and badges on; below O no
     * channel exists and null is returned.
     */
    private String createNotificationChannel(String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, importance);
        //设置振动方式
        channel.enableVibration(false);
        channel.setShowBadge(true);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }
    /**
     * Lets the views free what they hold; the cached notification is kept.
     */
    public void release(){
        if (remoteViews!=null){
            remoteViews.release();
        }
    }

}
