/*
 * Gathers shared string keys and formatting constants. Config and SameDayChecker use several of
 * these keys for MMKV storage, and the file also holds four date formats and an indent string. As
 * interface fields, all of them are implicitly public static final.
 */
package com.elravan.cleanmaster;

import java.text.SimpleDateFormat;

public interface Constant {
    String KEY_SCAN_RESULT = "ScanResult";
    String KEY_SAVING_MODE = "saving_mode_customize";
    String KEY_SAVING_MODE_SELECTED = "saving_mode_selected";
    String KEY_SCAN_PROGRESS_UPDATE = "ScanProgress";
    String KEY_CLEAN_RESULT = "CleanResult";
    String KEY_CLEAN_PROGRESS_UPDATE = "CleanProgress";
    String KEY_NOTIFICATION_SETTING = "notification_setting_v1";
    String KEY_CLEAN_TIME = "clean_time";
    String HOME_STORAGE_USED_CHANGE = "storage_used_change";
    String HOME_LARGE_FILE_GARBAGE_SCAN_CHANGE = "home_large_file_garbage_scan_change";
    String HOME_CARE_GARBAGE_SCAN_CHANGE = "home_care_garbage_scan_change";
    String HOME_CARE_GARBAGE_CLEAN_SUCCESS = "home_care_garbage_clean_success";
    String KEY_DN = "dn_mode";
    String KEY_NOTIFICATION_INTENT = "noPermission";
    String KEY_NOTIFICATION_STATE_INSTALL = "KEY_N_SATTE_INSTALL";
    String KEY_NOTIFICATION_STATE_UNINSTALL = "KEY_N_SATTE_UNINSTALL";
    String KEY_SCAN_IMS_RESULT = "ScanImsResult";
    String KEY_APPREPORT_DATE_TYPE = "appreport_date_type_v1";
    String KEY_FREEMEMORY_APP_LIST = "freeMemory_app_list";
    /**
     * Config.getProtectDays keeps its first-run time under this key. A different string reads as
     * 0, which the code treats as a first run and restarts the day count at 1.
     */
    String PROTECCT_SAVE = "protect_save";
    String KEY_ACCOUNT = "account";
    /**
     * Config.getGarbageScanResult loads and saves the global scan result under this key.
     */
    String GLOBAL_GARBAGE_RESULT = "global_garbage_result";
    /**
     * SameDayChecker reads this with a default of 0 when nothing has been stored.
     */
    String KEY_REQEUST_UPDATE_LASTTIME = "update_lasttime";
    String KEY_NOTIFICATION_MSG_MAP = "notification_msg_map";
    /**
     * Each format is a single instance created once and shared by every caller, from the full date
     * down to hour:minute.
     */
    SimpleDateFormat SIMPLE_DATE_FORMAT_L1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat SIMPLE_DATE_FORMAT_L2 = new SimpleDateFormat("yyyy, MM");
    SimpleDateFormat SIMPLE_DATE_FORMAT_L3 = new SimpleDateFormat("MM-dd");
    SimpleDateFormat SIMPLE_DATE_FORMAT_L4 = new SimpleDateFormat("HH:mm");
    String ITEM_SPACE_L1 = "    "; // 二级缩进
    String OVERLAYS_PERMISSION_GRANTED = "overlays_permission_granted";
    String USAGE_STATS_PERMISSION_GRANTED = "usage_stats_permission_granted";
    String KEY_IMINFO_STATE = "key_iminfo_state_v2";
    String PHONE_ACCELERATE_SCAN_CHANGE = "phone_accelerate_scan_change";
    String PHONE_ACCELERATE_SCAN_LIST = "phone_accelerate_scan_list";
    String KEY_APP_WHITELIST = "app_whitelist";
    String KEY_RATE_FULL = "rete_full";
}
