/*
 * Supplies the uninstall variant of the InstallRemoteViews notification: its tip text, a clean
 * action label, the uninstall logo, and an action Intent that depends on storage access.
 */
package com.elravan.cleanmaster.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.z048.common.utils.PermissionsUtils;

public class UninstallRemoteViews extends InstallRemoteViews {
    public UninstallRemoteViews(Context context,int notification_id,String text) {
        super(context,notification_id,text);
    }

    @Override
    public String getContentText() {
        return context.getString(R.string.setting_notification_uninstall_tip);
    }

    @Override
    public CharSequence getActionText() {
        return context.getString(R.string.clean);
    }

    @Override
    public Intent getActionIntent() {
        // && binds tighter than ||, so this reads as (R or later and all-files access) or (below R
        // and storage permissions granted). Only then does the action open
        // OurGarbageCleanActivity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager() ||
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R && PermissionsUtils.isGranted(context,PermissionsUtils.STORAGE_PERMISSIONS)) {
            return new Intent(context, OurGarbageCleanActivity.class);
        }
        // Without that access, the action opens MainActivity with the noPermission extra set to 0.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("noPermission",0);
        return intent;
    }

    @Override
    public int getLogoIcon() {
        return R.drawable.ic_notify_uninstall_big;
    }
}
