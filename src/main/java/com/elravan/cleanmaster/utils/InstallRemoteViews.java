/*
 * Fills the install-notification layout with the app name, a scan label and a logo, and wires
 * three taps, each carrying notify_id. Close sends a notification_cancelled broadcast, the action
 * button opens SensitiveAppDetailActivity, and the settings button opens
 * NotificationSettingsActivity. Both constructors set their fields before calling initRemote,
 * because the base constructor they use does not call it.
 */
package com.elravan.cleanmaster.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.NotificationSettingsActivity;
import com.elravan.cleanmaster.ui.home.sensitive_permissions.SensitiveAppDetailActivity;

import io.reactivex.rxjava3.disposables.Disposable;

public class InstallRemoteViews extends IRemoteViews{
    protected String mAppName;
    private String newAppPackage;
    Disposable mDisposable;
    public InstallRemoteViews(Context context,int notifyId,String packageName,String appName) {
        super(context,notifyId, context.getPackageName(),R.layout.remoteview_install);
        mAppName=appName;
        newAppPackage=packageName;
        initRemote();
    }
    /**
     * Leaves newAppPackage null, so the new_app_package extra is null.
     */
    public InstallRemoteViews(Context context,int notifyId,String appName) {
        super(context,notifyId, context.getPackageName(),R.layout.remoteview_install);
        mAppName=appName;
        initRemote();
    }


    @Override
    public void initRemote(){
        setIntents();
    }
    /**
     * mAppName fills the first format argument of istall_app_content.
     */
    public String getContentText() {
        return context.getString(R.string.istall_app_content, mAppName,"");
    }
    public int getLogoIcon(){
        return R.drawable.ic_notify_install_big;
    }
    public Intent getActionIntent() {
        Intent home=new Intent(context, SensitiveAppDetailActivity.class);
        home.putExtra("go_home",true);
        home.putExtra("new_app_package",newAppPackage);
        home.putExtra("notify_id",notifyId);
        return home;
    }
    private void setIntents() {
        setTextViewText(R.id.contentView, getContentText());
        setTextViewText(R.id.actionView,getActionText());
        setImageViewResource(R.id.logoView,getLogoIcon());
        Intent closeIntent=new Intent("notification_cancelled");
        closeIntent.putExtra("notify_id",notifyId);
        // Request code notifyId with FLAG_CANCEL_CURRENT: only a notification with the same id
        // replaces this PendingIntent.
        PendingIntent closePendingIntent=PendingIntent.getBroadcast(context,notifyId,closeIntent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(R.id.closeView,closePendingIntent);

        // Adding go_home and notify_id again keeps them set even if an override of getActionIntent
        // leaves them out.
        Intent actionIntent=getActionIntent();
        actionIntent.putExtra("go_home",true);
        actionIntent.putExtra("notify_id",notifyId);
        // Extras do not distinguish PendingIntents, so the request code notifyId keeps each
        // notification's extras (package, notify_id) separate.
        PendingIntent actionPendingIntent=PendingIntent.getActivity(context,notifyId,actionIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(R.id.actionView,actionPendingIntent);

        Intent settingsIntent=new Intent(context,NotificationSettingsActivity.class);
        settingsIntent.putExtra("notify_id",notifyId);
        settingsIntent.putExtra("go_home",true);
        // Request code 5 is fixed, so all instances share this PendingIntent and
        // FLAG_UPDATE_CURRENT overwrites its extras: after notifications 7 and 8 are built, both
        // settings buttons carry notify_id 8.
        PendingIntent settingsPendingIntent=PendingIntent.getActivity(context,5,settingsIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(R.id.settingView,settingsPendingIntent);
    }

    public CharSequence getActionText() {
        return context.getString(R.string.scan);
    }
    @Override
    public void release(){
        if (mDisposable!=null){
            mDisposable.dispose();
            mDisposable=null;
        }
    }
}
