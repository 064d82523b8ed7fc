// Stand-in for com.z048.common.utils.PermissionsUtils (outside code that cannot be had):
// permission checks and requests, written from the project's callers.
package com.z048.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class PermissionsUtils {
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // Callers handle this request code in onActivityResult.
    private static final int REQUEST_CODE_ANDROID_DATA = 103;

    private static final String ANDROID_DATA_TREE =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
    private static final String ANDROID_DATA_DOCUMENT =
            "content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata";

    /** Whether usage-stats access is granted to this app. */
    public static boolean checkUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isSettingsSystemCanWrite(Context context) {
        return Settings.System.canWrite(context);
    }

    public static void requestSettingSystemWrite(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /** True when every one of the permissions is granted. */
    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** All-files access on Android 11 and later, the storage permissions before. */
    public static boolean hasAllManageStoragePermissons(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Environment.isExternalStorageManager();
        return isGranted(activity, STORAGE_PERMISSIONS);
    }

    /** Whether a persisted read grant exists for the Android/data document tree. */
    public static boolean isGrantDataDir(Context context) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && ANDROID_DATA_TREE.equals(permission.getUri().toString())) return true;
        }
        return false;
    }

    /** Opens the document-tree picker on Android/data; the caller persists the grant. */
    public static void requestAccessAndroidData(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(ANDROID_DATA_DOCUMENT));
        }
        activity.startActivityForResult(intent, REQUEST_CODE_ANDROID_DATA);
    }

    public static boolean isCanOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
