/*
 * Lists the app's feature screens, each tying an activity class to an analytics key, a string
 * resource for its label and a numeric index. Flavor builds a class-to-constant map from these
 * values and logs a constant's key when its activity is destroyed.
 */
package com.elravan.cleanmaster;

import com.elravan.cleanmaster.ui.AccumulateActivity;
import com.elravan.cleanmaster.ui.ApkExActivity;
import com.elravan.cleanmaster.ui.AppReportActivity;
import com.elravan.cleanmaster.ui.AppWhiteListActivity;
import com.elravan.cleanmaster.ui.AppsSpecialtyCleanActivity;
import com.elravan.cleanmaster.ui.DataMonitoringActivity;
import com.elravan.cleanmaster.ui.ExportedActivity;
import com.elravan.cleanmaster.ui.FileDetailActivity;
import com.elravan.cleanmaster.ui.FreeMemoryActivity;
import com.elravan.cleanmaster.ui.LargeFileCleanActivity;
import com.elravan.cleanmaster.ui.LockboxActivity;
import com.elravan.cleanmaster.ui.LowFrequencyAppActivity;
import com.elravan.cleanmaster.ui.ManagerSoftwareActivity;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.elravan.cleanmaster.ui.PhotoGarbageCleanActivity;
import com.elravan.cleanmaster.ui.PhotoSlimmingActvity;
import com.elravan.cleanmaster.ui.SensitivePermissionsActivity;
import com.elravan.cleanmaster.ui.SonicDustRemovalActivity;
import com.elravan.cleanmaster.ui.StorageBrowseActivity;

public enum FunctionType {
    QUICK_CLEAN(OurGarbageCleanActivity.class, "Function_Quick_Clean", R.string.home_general_clean, 0),
    PHOTO_CLEAN(PhotoGarbageCleanActivity.class, "Function_Photo_Clean", R.string.home_clean_image, 1),
    SOFT_MANAGER(ManagerSoftwareActivity.class, "Function_Soft_Manager", R.string.key_193, 2),
    LOW_FREQUENCY(LowFrequencyAppActivity.class, "Function_Low_Frequency", R.string.Low_frequency_app, 3),
    IMS_CLEAN(AppsSpecialtyCleanActivity.class, "Function_Ims_Clean", R.string.home_profession_clean, 4),
    LARGE_CLEAN(LargeFileCleanActivity.class, "Function_Large_Clean", R.string.home_clean_large_file, 5),
    MEMORY_RELEASE(FreeMemoryActivity.class, "Function_FreeUp_Memory", R.string.free_memory, 6),
    SONIC_DUST(SonicDustRemovalActivity.class, "Function_Sonic_Dust", R.string.sonic_dust_removal, 7),
    SENSITIVE_PERMISSIONS(SensitivePermissionsActivity.class, "Function_Sensitive_Permissions", R.string.key_452, 9),
    FILE_DETAILS(FileDetailActivity.class, "Function_File_Details", R.string.file_browse, 10),
    STORAGE_BROWSE(StorageBrowseActivity.class, "Function_Storage_Browse", R.string.internal_storage, 11),
    LOCK_BOX(LockboxActivity.class, "Function_LockBox", R.string.stongbox, 12),
    APK_EXPORT(ApkExActivity.class, "Function_ApkExport", R.string.app_export, 13),
    APK_EXPORTED(ExportedActivity.class, "Function_ApkExported", R.string.exported, 14),
    PHOTO_SLIMMING(PhotoSlimmingActvity.class, "Function_Photo_Slimming", R.string.photo_slimming, 15),
    APP_REPORT(AppReportActivity.class, "Function_App_Report", R.string.key_24, 16),
    DATA_MONITOR(DataMonitoringActivity.class, "Function_Data_Monitor", R.string.key_116, 17),
    BATTERY_INFO(AppWhiteListActivity.class, "Function_Battery_Info", R.string.home_general_clean, 18),
    WHITE_LIST(AppWhiteListActivity.class, "Function_White_List", R.string.setting_garbage_white_list, 19),
    /**
     * The index values skip 8 and 20 and differ from ordinal(); for example, SENSITIVE_PERMISSIONS
     * has ordinal 8 but index 9. BATTERY_INFO shares its class with WHITE_LIST and its label
     * resource with QUICK_CLEAN, so a class-based lookup finds WHITE_LIST for that activity.
     */
    CLEANUP_REPORT(AccumulateActivity.class, "Function_CleanUpReport", R.string.cleanup_report, 21);

    /**
     * Returns the raw activity Class that Flavor uses as the map key.
     */
    public Class getT() {
        return clazz;
    }

    /**
     * key is the name sent to FirebaseEvents, resId the label resource, and index an ordering
     * value set independently of the declaration position.
     */
    FunctionType(Class clazz, String key, int resId, int index) {
        this.clazz = clazz;
        this.key = key;
        this.index = index;
        this.resId = resId;
    }

    Class clazz;
    String key;
    int index;
    int resId;

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }

    public int getResId() {
        return resId;
    }
}
