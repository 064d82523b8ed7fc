/*
 * Holds app-wide cleaner state in one lazily created instance: remote configuration, the persisted
 * garbage scan result, storage manager, low-RAM flag, notification settings and device info,
 * several of them read from MMKV. init fills these fields, and the getters for remote config,
 * garbage result and device info also fill themselves on demand. After an account login it
 * requests init info from the server, describing the device through createDpInfo. Failed requests
 * are retried up to three times, five seconds apart. The response's VIP data, remote config and
 * account id are stored, and then the account is saved.
 */
package com.elravan.cleanmaster;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elravan.cleanmaster.db.GarbageScanResult;
import com.elravan.cleanmaster.entity.DeviceInfo;
import com.elravan.cleanmaster.entity.ImInfo;
import com.elravan.cleanmaster.entity.garbage.StrorageMgr;
import com.elravan.cleanmaster.entity.notificaion.NotificationSetting;
import com.elravan.cleanmaster.net.HttpMethods;
import com.elravan.cleanmaster.utils.DeviceUtil;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.bean.Account;
import com.elravan.kit.bean.AccountConfig;
import com.elravan.kit.bean.DpInfo;
import com.elravan.kit.bean.RemoteConfig;
import com.elravan.kit.net.BaseInitInfo;
import com.elravan.kit.net.ZSubscriber;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.StringUtil;

import java.util.List;
import java.util.Locale;

public class Config extends AccountConfig<Account> {

    public static final String FUNC_FREE_MEMORY = "FREE_MEMORY";
    public static final String FUNC_APP_LOCK = "APP_LOCK";
    public static final String FUNC_CLEAN_APP = "CLEAN_APP";
    public static final String FUNC_CLEAN_IMAGE = "CLEAN_IMAGE";
    public static final String FUNC_CLEAN_LARGE_FILE = "CLEAN_LARGE_FILE";
    public static final String FUNC_REPEAT_FILE = "REPEAT_FILE";
    
    public static final String FUNC_UNUSED_APP = "UNUSED_APP";
    public static final String FUNC_TOOL_SAFE_SCAN = "TOOL_SAFE_SCAN";
    public static final String FUNC_TOOL_APK_EXPORT = "TOOL_APK_EXPORT";
    public static final String FUNC_PHOTO_OPTIMIZER = "PHOTO_OPTIMIZER";
    public static final String FUNC_TOOL_SENSITIVE_PERMISSIONS = "TOOL_SENSITIVE_PERMISSIONS";
    public static final String FUNC_TOOL_SONIC = "TOOL_SONIC";
    public static final String FUNC_CLEAN_GENERAL = "CLEAN_GENERAL";
    public static final String FUNC_MANAGE_APP = "MANAGE_APP";

    public static final String SETTING_DAY_NIGHT = "SETTING_DAY_NIGHT";
    public static final String SETTING_SHARE = "SETTING_SHARE";
    public static final String SETTING_RATE = "SETTING_RATE";
    public static final String SETTING_WHILE_APP = "SETTING_WHILE_APP";
    public static final String SETTING_UPGRADE = "SETTING_UPGRADE";
    public static final String SETTING_FOLLOW = "SETTING_FLOWER";
    public static final String SETTING_FEED = "SETTING_FEED";
    public static final String SETTING_VAULAT = "SETTING_VAULAT";
    public static final String SETTING_TERMS_OF_SERVICE = "SETTING_TERMS_OF_SERVICE";
    public static final String SETTING_PRIVACY_POLICY = "SETTING_PRIVACY_POLICY";

    private GarbageScanResult mGarbageScanResult;
    private List<ImInfo> imInfos;
    private StrorageMgr mStrorageMgr;
    private boolean mIsLowRamDevice;
    private RemoteConfig mRemoteConfig;
    private NotificationSetting mNotificationSetting;

    private DeviceInfo mDeviceInfo;

    private int syncInitInfoTimes = 0;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static Config get(){
        if(sConfig == null){
            sConfig = new Config();
        }
        return sConfig;
    }

    private static Config sConfig;

    /**
     * Tries in order the field, then the copy that updateUserInfo saved under "Remote_Config",
     * then RemoteConfig.newDefault() when nothing was saved.
     */
    public void initRemoteConfig() {
        if(mRemoteConfig == null) {
            mRemoteConfig = MmkvUtil.getSerializable("Remote_Config");
            if(mRemoteConfig == null) {
                mRemoteConfig = RemoteConfig.newDefault();
            }
        }
    }

    /**
     * getGarbageScanResult is called for its side effect of loading the saved result, or creating
     * and persisting a new one.
     */
    public void init(Context context) {
        initRemoteConfig();
        getGarbageScanResult();
        mStrorageMgr = new StrorageMgr();
        mStrorageMgr.getDefault();
        mIsLowRamDevice = isLowRamDevice();
        initNotificationSetting();
    }

    /**
     * No fallback is created here, so getNotificationSetting returns whatever was stored,
     * including nothing.
     */
    public void initNotificationSetting(){
        mNotificationSetting = MmkvUtil.getSerializable(Constant.KEY_NOTIFICATION_SETTING);

    }

    public void setNotificationSetting(NotificationSetting mNotificationSetting) {
        this.mNotificationSetting = mNotificationSetting;
    }

    public NotificationSetting getNotificationSetting(){
        return mNotificationSetting;
    }

    private boolean isLowRamDevice() {
        // The limit is 2L*1024*1024*1024 = 2147483648; the L keeps the product in long, because it
        // would overflow int. A value exactly at the limit counts as low-RAM.
        return (DeviceUtil.getRAMTotalMemorySize(BaseApplication.getInstance()) <= (2L * 1024 * 1024 * 1024));
    }

    /**
     * Falls back to StrorageMgr.getInstance() when init has not set the field.
     */
    public StrorageMgr getStorageMgr() {
        if(mStrorageMgr == null) {
            mStrorageMgr = StrorageMgr.getInstance();
        }
        return mStrorageMgr;
    }

    /**
     * When nothing is saved, a fresh result is created and written back under
     * GLOBAL_GARBAGE_RESULT, so later reads find it.
     */
    public GarbageScanResult getGarbageScanResult() {
        if(mGarbageScanResult == null) {
            mGarbageScanResult = MmkvUtil.getSerializable(Constant.GLOBAL_GARBAGE_RESULT);
        }
        if(mGarbageScanResult == null){
            mGarbageScanResult = new GarbageScanResult();
            MmkvUtil.put(Constant.GLOBAL_GARBAGE_RESULT, mGarbageScanResult);
        }
        return mGarbageScanResult;
    }

    public void setSocialAppList(List<ImInfo> imInfos) {
        this.imInfos = imInfos;

    }

    public List<ImInfo> getSocialAppList() {
        return imInfos;
    }


    /**
     * createDpInfo reads mDeviceInfo directly rather than through this getter. Until this getter
     * or setDeviceInfo runs, it therefore sends empty RAM and ROM strings.
     */
    public DeviceInfo getDeviceInfo() {
        if(mDeviceInfo == null) {
            setDeviceInfo(new DeviceInfo());
        }
        return mDeviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public static void makeGooglePlayServicesAvailable(Activity activity){
        BaseApplication.getInstance().getFlavors().makePlatformServicesAvailable(activity);
    }

    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        return BaseApplication.getInstance().getFlavors().isPlatformServicesAvailable(activity);
    }


    /**
     * Starts an init-info sync with no completion callback.
     */
    @Override
    public void onAccountLogin() {
        Logger.e("MGAuth 账号信息:%s", BaseApplication.getInstance().getAccountConfig().getAccount().toString());
        syncInitInfo(null);
    }

    /**
     * r runs only after a successful response is applied, and it may be null.
     */
    public void syncInitInfo(Runnable r){
        HttpMethods.getInstance().requestInitInfo(createDpInfo(), new SyncInitInfoSubscriber(r));
    }
    /**
     * Keeps the caller's runnable across retries, so the callback still runs if a later attempt
     * succeeds.
     */
    class SyncInitInfoSubscriber extends ZSubscriber<BaseInitInfo>{

        final Runnable runnable;
        SyncInitInfoSubscriber(Runnable r){
            runnable = r;
        }

        @Override
        public void accept(BaseInitInfo baseInitInfo) throws Throwable {
            // A success resets the retry counter, so the next failure again gets three retries.
            syncInitInfoTimes = 0;
            updateUserInfo(baseInitInfo);
            if(runnable != null){
                runnable.run();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The counter lives on Config, not on this subscriber. Failures at counts 0, 1 and 2
            // each schedule a retry after 5000 ms, giving four attempts in all. The fourth failure
            // resets the counter to 0 and stops.
            if(syncInitInfoTimes < 3) {
                syncInitInfoTimes++;
                BaseApplication.getInstance().postDelay(new Runnable() {

                    // Resends with the runnable captured by the subscriber, which is the same
                    // value run() passes in.
                    public void retrySyncInitInfo(Runnable s){
                        syncInitInfo(runnable);
                    }

                    @Override
                    public void run() {
                        this.retrySyncInitInfo(runnable);
                    }
                }, 5000L);
            }else{
                syncInitInfoTimes = 0;
            }
        }
    }


    /**
     * A null response changes nothing. Remote config is replaced and persisted only when the
     * response carries one. The account id is replaced only when it is non-empty and differs from
     * the current one. save() runs once, after all fields are set.
     */
    public void updateUserInfo(BaseInitInfo baseInitInfo) {
        if(baseInitInfo != null){
            // Each VIP entry is stamped with the response's timestamp before the list is handed to
            // the account.
            if(baseInitInfo.getVipInfos() != null && baseInitInfo.getVipInfos().size() > 0){
                for (int i = 0 ; i < baseInitInfo.getVipInfos().size(); i++) {
                    baseInitInfo.getVipInfos().get(i).setServerTimestamp(baseInitInfo.getTimestamp());
                }

                getAccount().setVipInfos(baseInitInfo.getVipInfos());
            }
            getAccount().setInitInfo(baseInitInfo);
            // Read from the account after the new VIP list and init info have been set.
            MmkvUtil.put("VipExpireTimestamp", getAccount().getVipExpireTimestamp());
            RemoteConfig remoteConfig = baseInitInfo.getConfiguration();
            if(remoteConfig != null) {
                MmkvUtil.put("Remote_Config", remoteConfig);
                mRemoteConfig = remoteConfig;
            }

            String accountId = baseInitInfo.getAccount();
            if(!TextUtils.isEmpty(accountId)){
                if(getAccount().getAccountId() == null || !accountId.equals(getAccount().getAccountId())) {
                    getAccount().setAccountId(accountId);
                }
            }

            getAccount().save();

        }
    }

    public boolean isIsLowRamDevice(){
        return mIsLowRamDevice;
    }

    /**
     * Loads lazily, so callers get a value even before init has run.
     */
    public RemoteConfig getRemoteConfig() {
        initRemoteConfig();
        return mRemoteConfig;
    }

    public static boolean isReleaseBuildType(){
        return BuildConfig.BUILD_TYPE.equals("release");
    }


    /**
     * Country comes from the default locale's country code, for example "US". The value under the
     * "ADID" key is read from MMKV at call time.
     */
    public DpInfo createDpInfo() {
        String totalRamStr = "", totalRomStr = "";
        if(mDeviceInfo != null) {
            totalRamStr = StringUtil.formatFileSize(mDeviceInfo.getTotalRam());
            totalRomStr = StringUtil.formatFileSize(mDeviceInfo.getTotalRom());
        }
        DpInfo dpInfo = new DpInfo("PHONE", "GOOGLE", "AiQi",
                Build.MODEL, totalRamStr, totalRomStr, MmkvUtil.getString("ADID"),
                android.os.Build.VERSION.RELEASE, Locale.getDefault().getCountry());

        return dpInfo;
    }

    /**
     * The first call stores the current time under PROTECCT_SAVE and returns 1. The result is
     * whole elapsed days plus one. For example, 36 hours later 129600000 / 86400000 = 1, giving
     * day 2. A clock set before the saved time clamps the delta to 0, giving 1.
     */
    public int getProtectDays() {
        long currentTimeMillis = System.currentTimeMillis();
        long protectTime = MmkvUtil.getLong(Constant.PROTECCT_SAVE, 0L);
        if(protectTime == 0L){
            MmkvUtil.put(Constant.PROTECCT_SAVE, currentTimeMillis);
            protectTime = currentTimeMillis;
        }
        long delta = currentTimeMillis - protectTime;
        if(delta < 0L){
            delta = 0L;
        }

        return (int)(delta / (1000L * 60 * 60 * 24)) + 1;

    }
}
