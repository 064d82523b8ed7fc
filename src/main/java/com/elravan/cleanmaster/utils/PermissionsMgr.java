/*
 * Sorts the permissions that installed apps request into a fixed set of sensitive ones and the
 * rest, and maps each sensitive permission to a localized name and description taken from string
 * resources. getPermissionList and getPermission read installed packages from the PackageManager
 * and hand each one to querySensitivePerAppInfo. That method skips this app and system apps,
 * re-reads the requested permissions through getPermissionInfos, and splits them with
 * isSensitivePermission. getBackgroundApp walks the package list too but builds entries without
 * permissions, leaving out system and stopped apps. Each method gets its Application through
 * Utils.getApplicationByReflection.
 */
package com.elravan.cleanmaster.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.home.sensitive_permissions.SensitivePerAppInfo;
import com.z048.common.bean.LocalAppBean;
import com.z048.common.utils.AppImageHelper;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionsMgr {

    /**
     * The 24 permissions treated as sensitive. isSensitivePermission matches against exactly these
     * strings, and getSensitiveName and getSensitiveDescribe each have a case for every one of
     * them. An entry added here without matching cases makes those two methods return an empty
     * string for it.
     */
    public static String[] sensitivePermissions = new String[]{"android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR", "android.permission.CAMERA", "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
            "com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.BODY_SENSORS", "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS",
            "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Linear scan with exact string equality, so a differently cased name returns false. A null
     * argument simply returns false, because equals is called on the array entry, not on the
     * argument.
     */
    public static boolean isSensitivePermission(String permission){
        for(String p : sensitivePermissions){
            if(p.equals(permission)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the localized short name for a sensitive permission, or an empty string for any
     * permission outside the list. The argument must not be null, since switching on a null String
     * throws NullPointerException.
     */
    public static String getSensitiveName(String permission){
        Application application = Utils.getApplicationByReflection();
        switch (permission){
            case Manifest.permission.READ_CALENDAR:
                return application.getString(R.string.key_389);
            case Manifest.permission.WRITE_CALENDAR:
                return application.getString(R.string.key_578);
            case Manifest.permission.CAMERA:
                return application.getString(R.string.key_53);
            case Manifest.permission.READ_CONTACTS:
                return application.getString(R.string.key_393);
            case Manifest.permission.WRITE_CONTACTS:
                return application.getString(R.string.key_582);
            case Manifest.permission.GET_ACCOUNTS:
                return application.getString(R.string.key_152);
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return application.getString(R.string.key_3);
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return application.getString(R.string.key_1);
            case Manifest.permission.RECORD_AUDIO:
                return application.getString(R.string.key_407);
            case Manifest.permission.READ_PHONE_STATE:
                return application.getString(R.string.key_397);
            case Manifest.permission.CALL_PHONE:
                return application.getString(R.string.key_51);
            case Manifest.permission.READ_CALL_LOG:
                return application.getString(R.string.key_391);
            case Manifest.permission.WRITE_CALL_LOG:
                return application.getString(R.string.key_580);
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                return application.getString(R.string.key_5);
            case Manifest.permission.USE_SIP:
                return application.getString(R.string.key_571);
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                return application.getString(R.string.key_293);
            case Manifest.permission.BODY_SENSORS:
                return application.getString(R.string.key_46);
            case Manifest.permission.SEND_SMS:
                return application.getString(R.string.key_409);
            case Manifest.permission.RECEIVE_SMS:
                return application.getString(R.string.key_403);
            case Manifest.permission.READ_SMS:
                return application.getString(R.string.key_399);
            case Manifest.permission.RECEIVE_WAP_PUSH:
                return application.getString(R.string.key_405);
            case Manifest.permission.RECEIVE_MMS:
                return application.getString(R.string.key_401);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return application.getString(R.string.key_395);
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return application.getString(R.string.key_584);
        }
        return "";
    }

    /**
     * Counterpart of getSensitiveName that returns the longer description string for the same 24
     * permissions. It has the same empty-string result for other permissions and the same non-null
     * requirement.
     */
    public static String getSensitiveDescribe(String permission){
        Application application = Utils.getApplicationByReflection();
        switch (permission){
            case Manifest.permission.READ_CALENDAR:
                return application.getString(R.string.key_390);
            case Manifest.permission.WRITE_CALENDAR:
                return application.getString(R.string.key_579);
            case Manifest.permission.CAMERA:
                return application.getString(R.string.key_54);
            case Manifest.permission.READ_CONTACTS:
                return application.getString(R.string.key_394);
            case Manifest.permission.WRITE_CONTACTS:
                return application.getString(R.string.key_583);
            case Manifest.permission.GET_ACCOUNTS:
                return application.getString(R.string.key_153);
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return application.getString(R.string.key_4);
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return application.getString(R.string.key_2);
            case Manifest.permission.RECORD_AUDIO:
                return application.getString(R.string.key_408);
            case Manifest.permission.READ_PHONE_STATE:
                return application.getString(R.string.key_398);
            case Manifest.permission.CALL_PHONE:
                return application.getString(R.string.key_52);
            case Manifest.permission.READ_CALL_LOG:
                return application.getString(R.string.key_392);
            case Manifest.permission.WRITE_CALL_LOG:
                return application.getString(R.string.key_581);
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                return application.getString(R.string.key_6);
            case Manifest.permission.USE_SIP:
                return application.getString(R.string.key_572);
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                return application.getString(R.string.key_294);
            case Manifest.permission.BODY_SENSORS:
                return application.getString(R.string.key_47);
            case Manifest.permission.SEND_SMS:
                return application.getString(R.string.key_410);
            case Manifest.permission.RECEIVE_SMS:
                return application.getString(R.string.key_404);
            case Manifest.permission.READ_SMS:
                return application.getString(R.string.key_400);
            case Manifest.permission.RECEIVE_WAP_PUSH:
                return application.getString(R.string.key_406);
            case Manifest.permission.RECEIVE_MMS:
                return application.getString(R.string.key_402);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return application.getString(R.string.key_396);
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return application.getString(R.string.key_585);
        }
        return "";
    }

    /**
     * Returns the package's requestedPermissions array as it is. The result is null when the
     * package isn't installed (the NameNotFoundException is caught and printed) and also null when
     * the package requests nothing, so callers must check for null before reading the length.
     */
    public static String[] getPermissionInfos(PackageManager packageManager, String packageName) {
        String[] infos = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
            infos = packageInfo.requestedPermissions;
            if (null != infos) {
                for (String info : infos) {
                    Log.e("ff","");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Builds one entry for each installed non-system app other than this one that requests at
     * least one permission. The result may be empty but is never null.
     */
    public static List<SensitivePerAppInfo> getPermissionList(){
        List<SensitivePerAppInfo> sensitiveAppInfos = new ArrayList<>();
        Application app = Utils.getApplicationByReflection();
        PackageManager packageManager = app.getPackageManager();
        final List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for(PackageInfo pi : packages){
            SensitivePerAppInfo sensitiveAppInfo = querySensitivePerAppInfo(app,packageManager,pi);
            if(sensitiveAppInfo != null){
                sensitiveAppInfos.add(sensitiveAppInfo);
            }
        }
        // Sorted by number of sensitive permissions, largest first: apps with 2, 7 and 5 sensitive
        // permissions end up ordered 7, 5, 2. The subtraction can't overflow because list sizes
        // are non-negative.
        Collections.sort(sensitiveAppInfos, (o1, o2) -> o2.getSensitivePermissionList().size() - o1.getSensitivePermissionList().size());
        return sensitiveAppInfos;
    }

    /**
     * Scans all installed packages for an exact package-name match. Returns null when the package
     * isn't installed and also when querySensitivePerAppInfo filters it out, so a null here
     * doesn't tell the two cases apart.
     */
    public static SensitivePerAppInfo getPermission(String packageName){
        Application app = Utils.getApplicationByReflection();
        PackageManager packageManager = app.getPackageManager();
        final List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for(PackageInfo pi : packages){
            if(packageName.equals(pi.packageName)){
                return querySensitivePerAppInfo(app,packageManager,pi);
            }
        }
        return null;
    }

    /**
     * Returns null for this app, for system and updated system apps, and for packages that request
     * no permissions. Otherwise it fills in the name, package, icon and both permission lists.
     */
    public static SensitivePerAppInfo querySensitivePerAppInfo(Context context, PackageManager packageManager, PackageInfo packageInfo){
        if (packageInfo.packageName.equals(context.getPackageName())
                || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return null;// 过滤掉自己和系统应用
        }
        // Permissions are fetched again by package name rather than read from packageInfo, so the
        // packageInfo passed in needs no GET_PERMISSIONS flag.
        String[] strArr = getPermissionInfos(packageManager, packageInfo.packageName);
        if (strArr == null || strArr.length <= 0) {
            return null;
        }
        ArrayList<String> sensitivePermissionList = new ArrayList<>();
        ArrayList<String> normalPermissionList = new ArrayList<>();
        // Every requested permission lands in exactly one of the two lists, in array order, and
        // any duplicates in the request array are kept.
        for (int i = 0; i < strArr.length; ++i) {
            if (isSensitivePermission(strArr[i])) {
                sensitivePermissionList.add(strArr[i]);
            }else {
                normalPermissionList.add(strArr[i]);
            }
        }
        SensitivePerAppInfo sensitivePerAppInfo = new SensitivePerAppInfo();
        sensitivePerAppInfo.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
        sensitivePerAppInfo.setPackageName(packageInfo.packageName);
        // The icon is looked up by package name through AppImageHelper rather than taken from
        // applicationInfo.
        sensitivePerAppInfo.setIcon(AppImageHelper.getAppIcon(context, packageInfo.packageName));
        sensitivePerAppInfo.setSensitivePermissionList(sensitivePermissionList);
        sensitivePerAppInfo.setNormalPermissionList(normalPermissionList);
       return sensitivePerAppInfo;
    }

    /**
     * Lists installed apps that are not system apps, not updated system apps and not in the
     * stopped state, with name, package and icon only. Unlike querySensitivePerAppInfo, it doesn't
     * exclude this app. Packages are read with flags 0 because no permissions are needed.
     */
    public static List<LocalAppBean> getBackgroundApp(){
        List<LocalAppBean> list = new ArrayList<>();
        Application app = Utils.getApplicationByReflection();
        PackageManager packageManager = app.getPackageManager();
        final List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for(PackageInfo packageInfo : packages){
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                    || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                continue;// 过滤掉系统应用和已停止的应用
            }
            // SensitivePerAppInfo is added to a List<LocalAppBean>, so it must be a LocalAppBean
            // type. Its permission lists are left unset here.
            SensitivePerAppInfo sensitivePerAppInfo = new SensitivePerAppInfo();
            sensitivePerAppInfo.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
            sensitivePerAppInfo.setPackageName(packageInfo.packageName);
            sensitivePerAppInfo.setIcon(AppImageHelper.getAppIcon(app, packageInfo.packageName));
            list.add(sensitivePerAppInfo);

        }
        return list;
    }

}
