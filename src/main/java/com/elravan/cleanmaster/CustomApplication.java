/*
 * Sets up process-wide behaviour when the app starts. On creation it registers itself for activity
 * callbacks and for the whole-process lifecycle, starts config and ad setup on an RxJava IO
 * thread, applies the day/night mode and creates the app-open ad manager. The first activity
 * created records whether launch began at MainActivity and starts authentication with an
 * advertising ID, either read from the key-value cache or fetched on an IO thread. The inner
 * AppOpenAdManager holds at most one loaded app-open ad. Process ON_START shows it on the last
 * started activity, and each dismissal or failure starts the next load.
 */
package com.elravan.cleanmaster;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elravan.cleanmaster.net.HttpMethods;
import com.elravan.cleanmaster.notification.ForegroundService;
import com.elravan.cleanmaster.ui.AllFilesAccessActivity;
import com.elravan.kit.auth.AnalyticsHelper;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.bean.AccountConfig;
import com.elravan.kit.bean.item.UpdateInfo;
import com.elravan.kit.net.ZSubscriber;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.z048.common.ui_block.BlockDetectByPrinter;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomApplication extends BaseApplication<Flavor> implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static CustomApplication instance;
    /**
     * -1 means not yet decided, 0 means the first activity was MainActivity, and 1 means any other
     * activity, which makes isExternalJump true; it is set only once.
     */
    private int mActivityJumpType = -1;

    @Override
    public void onAppBackground(Activity activity) {
        Logger.e("LifeCircle :onAppBackground");
        ForegroundService.onAppBackground(activity);
    }

    @Override
    public void onAppForeground(Activity activity) {
        Logger.d("LifeCircle :onAppForeground");
        ForegroundService.onAppForeground(activity);
    }

    @Override
    public void onTokenInvalid() {
        Log.e("ff", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Set just before the check below, which decides whether UI block detection is started.
        Logger.debugMode = false;
        instance = this;
        AnalyticsHelper.canInsertEvents = true;
        // Config and ad setup run on an IO-scheduler thread so onCreate does not wait for them;
        // subscribe() with no handlers only starts the work.
        Observable.create(emitter -> initConfigAndAds(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        getFlavors().configDayNight();
        if (Logger.debugMode) {
            Logger.d("开启方法耗时检测");
            mUiBlockList = new ArrayList<>();
            // Starts the detector with mTimeBlock (1000L), and each string it reports is appended
            // to mUiBlockList.
            BlockDetectByPrinter.start(mTimeBlock, s -> {
                addUiBlock(s);
            });
        }

        // Observing ProcessLifecycleOwner makes onMoveToForeground fire when the app as a whole
        // reaches ON_START, rather than once for every activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Must exist before any activity starts, because onActivityStarted and onMoveToForeground
        // dereference it.
        appOpenAdManager = new AppOpenAdManager();
    }

    /**
     * Runs on the IO thread from onCreate: Config is initialised with the application context
     * first, then the flavor configures ads.
     */
    public void initConfigAndAds(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        Config.get().init(getApplicationContext());
        getFlavors().configAds(getApplicationContext());
    }

    public void addUiBlock(String s) {
        mUiBlockList.add(s);
    }

    public static CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Runs only while the type is still -1 and the base class's activity list has an entry.
        // For example, a launch that opens MainActivity first stores 0, and a launch through any
        // other activity stores 1.
        if (mActivityJumpType < 0 && !getLifecycleCallbacks().getActivityList().isEmpty()) {
            mActivityJumpType = getLifecycleCallbacks().getActivityList().get(0) instanceof MainActivity ? 0 : 1;

            // A cached non-empty ID lets auth run right away on this (main) thread; an empty or
            // missing one is fetched on an IO thread, which also caches it under "ADID".
            String advertisingIdClientId = MmkvUtil.getString(ADID);
            if (TextUtils.isEmpty(advertisingIdClientId)) {
                Observable.create(emitter -> fetchAdvertisingIdAndAuth(activity, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
            } else {
                getFlavors().getAuthMgr().setAdvertisingIdClientId(advertisingIdClientId);
                getFlavors().getAuthMgr().auth(activity);
            }
        }
    }

    /**
     * Runs on an IO thread because the flavor's advertising-ID lookup blocks. An exception during
     * the lookup is printed and swallowed, and auth is still called afterwards with whatever ID
     * the manager already held.
     */
    public void fetchAdvertisingIdAndAuth(Activity activity, io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        try {
            if (getFlavors().getAuthMgr() != null) {
                String advertisingIdClientId = getFlavors().getAdvertisingIdClientId();
                MmkvUtil.put(ADID, advertisingIdClientId);
                getFlavors().getAuthMgr().setAdvertisingIdClientId(advertisingIdClientId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.e("ff", "");
        }
        getFlavors().getAuthMgr().auth(activity);
    }

    private static final String ADID = "ADID";

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The flavor logs a function event only when this activity's class is mapped in
        // FunctionType.
        BaseApplication.getInstance().getFlavors().onActivitiesDestroy(activity);
    }

    /**
     * True only when the first activity of the process was not MainActivity.
     */
    public boolean isExternalJump() {
        return mActivityJumpType == 1;
    }

    @Override
    public void requestAppUpdate(LifecycleOwner owner, Observer<UpdateInfo> observer) {
        // On success the info is kept in updateInfo and passed to the observer; on error the
        // observer receives null and must handle it.
        HttpMethods.getInstance().requestApkInfo(new ZSubscriber<UpdateInfo>() {
            @Override
            public void accept(UpdateInfo updateInfo) throws Throwable {
                CustomApplication.this.updateInfo = updateInfo;
                observer.onChanged(updateInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                observer.onChanged(null);
            }
        });
    }

    @Override
    public void requestManageExternalPermissions(Activity activity, String message) {
        AllFilesAccessActivity.start(activity, message);
    }

    @Override
    public AccountConfig getAccountConfig() {
        return Config.get();
    }

    @Override
    public void onPlatformPushToken(String token) {
        // The token is submitted only while the account is logged in; otherwise it is dropped and
        // not retried here.
        if (BaseApplication.getInstance().getAccountConfig().getAccount().isLogin()) {
            HttpMethods.getInstance().submitFirebaseToken(token, new ZSubscriber<String>() {
                @Override
                public void accept(String result) throws Throwable {
                    Logger.d("postToken result>>" + result);
                }
            });
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("ff", "");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e("ff", "");
    }

    @Override
    protected void initUserActivityLifecycleCallbacks() {
        // Replaces the base class's callbacks object; onActivityCreated reads its activity list to
        // decide the jump type.
        mLifecycleCallbacks = new MyUserActivityLifecycleCallbacks(this);
    }

    /**
     * Returned directly by getUiBlockList, so callers see the live list rather than a copy.
     */
    private List<String> mUiBlockList = new ArrayList<>();

    @Override
    public List<String> getUiBlockList() {
        return mUiBlockList;
    }

    /**
     * Passed to BlockDetectByPrinter.start as its threshold.
     */
    private long mTimeBlock = 1000L;

    @Override
    public long getTimeBlock() {
        return mTimeBlock;
    }

    @Override
    public void clearUiBlockList() {
        mUiBlockList.clear();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e("ff", "");
    }

    private AppOpenAdManager appOpenAdManager;
    private Activity currentActivity;

    /**
     * Shows the ad on currentActivity; when no fresh ad is held, this call starts a load for the
     * next foreground instead.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    protected void onMoveToForeground() {
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities started while an ad is on screen, such as the ad's own full-screen activity,
        // are not recorded, so currentActivity stays on an app screen.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    /**
     * Lets a caller continue once the ad closes; the listener is called at once when no ad is
     * ready.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        appOpenAdManager.showAdIfAvailable(activity, listener);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Loading and showing are guarded by isLoadingAd and isShowingAd, so only one request and one
     * display are in flight at a time.
     */
    private class AppOpenAdManager {

        private static final String LOG_TAG = "AppOpenAdManager";
        private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /**
         * Epoch milliseconds of the last successful load; 0 until an ad has loaded.
         */
        private long loadTime = 0;


        public AppOpenAdManager() {

        }

        /**
         * Request an ad.
         */
        private void loadAd(Context context) {
            // Returns early while a request is in flight or a fresh ad is already held, so
            // repeated calls do not stack up requests.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            // Requests portrait ads, which matches isScreenForcePortrait returning true.
            AppOpenAd.load(
                    context, AD_UNIT_ID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();

                            Log.d(LOG_TAG, "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failure only clears the flag; no retry is scheduled, so the next
                            // attempt comes with the next show call.
                            isLoadingAd = false;
                            Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * With numHours 4 the limit is 14,400,000 ms; an ad loaded 3 hours ago gives 10,800,000,
         * which is less, so the result is true. With loadTime still 0 the difference is huge and
         * the result is false.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private boolean isAdAvailable() {
            // An ad older than four hours is treated as unavailable, so the next show call loads a
            // replacement.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Used by the foreground handler, which has nothing to do after the ad.
         */
        private void showAdIfAvailable(final Activity activity) {
            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                        }
                    });
        }


        private void showAdIfAvailable(
                final Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
            // A second request while an ad is on screen returns without calling its listener.
            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }

            // The listener is called at once so the caller is not blocked, and a load starts for
            // the next opportunity.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d(LOG_TAG, "Will show ad.");
            // The callback is set before show(). Dismissal and failure both clear the ad and the
            // flag, notify the listener, and preload the next ad.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show() so the ad activity's onActivityStarted does not replace
            // currentActivity and another ON_START does not show a second ad.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    @Override
    public boolean isScreenForcePortrait() {
        return true;
    }
}
