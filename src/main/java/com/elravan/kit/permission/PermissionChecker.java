package com.elravan.kit.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.PermissionsUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Starts target once the permissions are held. Missing runtime permissions are asked for with
 * request code 9527; BaseActivity hands the result to onRequestPermissionsResult, which opens target
 * once all are granted. On Android 11+ storage means
 * all-files access, asked for through the app's guide screen, which opens target after the grant.
 */
public class PermissionChecker {
    public static final int REQUEST_CODE = 9527;

    private static PermissionChecker pending;
    private final Activity activity;
    private final String[] permissions;
    private final Intent target;

    public PermissionChecker(Activity activity, String[] permissions, Intent target) {
        this.activity = activity;
        this.permissions = permissions;
        this.target = target;
    }

    public void request() {
        List<String> list = Arrays.asList(permissions);
        boolean storage = list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || list.contains(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (storage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                activity.startActivity(target);
            } else {
                BaseApplication.getInstance().requestManageExternalPermissions(activity,
                        target.getComponent().getClassName());
            }
            return;
        }
        if (PermissionsUtils.isGranted(activity, permissions)) {
            activity.startActivity(target);
        } else {
            pending = this;
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        PermissionChecker checker = pending;
        if (requestCode != REQUEST_CODE || checker == null || checker.activity != activity) return;
        pending = null;
        for (int result : grantResults) if (result != PackageManager.PERMISSION_GRANTED) return;
        if (grantResults.length > 0) activity.startActivity(checker.target);
    }
}
