/*
 * Supplies the app's configuration choices: feature activity classes, the day/night mode from a
 * stored setting, the subscription list built from string-array resources, Firebase analytics
 * logging, a Play services check, the advertising ID and server settings. The constructor builds a
 * map from activity class to FunctionType, which onActivitiesDestroy uses to log feature usage.
 * Authentication goes through an AuthMgr supplied by setAuthMgr; until one is set, auth does
 * nothing and getAuthMgr returns null.
 */
package com.elravan.cleanmaster;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.elravan.cleanmaster.app_lock.ui.AppLockUnlockActivity;
import com.elravan.cleanmaster.firebase.FirebaseEvents;
import com.elravan.cleanmaster.ui.FreeMemoryActivity;
import com.elravan.cleanmaster.ui.OurGarbageCleanActivity;
import com.elravan.cleanmaster.ui.WelcomeActivity;
import com.elravan.cleanmaster.utils.ReviewFlowHelper;
import com.elravan.kit.auth.AuthMgr;
import com.elravan.kit.auth.Z048AuthMgr;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.bean.Vip;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.z048.common.utils.MmkvUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Flavor implements CleanFlavors {
    @Override
    public boolean isSupportUpdate() {
        return CleanFlavors.Defaults.isSupportUpdate(this);
    }

    @Override
    public void makePlatformServicesAvailable(Activity activity) {
        Log.e("ff", "");
    }

    public Flavor() {
        init();
    }

    /**
     * Keys are activity classes. BATTERY_INFO and WHITE_LIST share AppWhiteListActivity, so the
     * later constant, WHITE_LIST, is the one stored.
     */
    HashMap<Class, FunctionType> eventFunctions;

    @Override
    public void init() {
        eventFunctions = new HashMap<>();
        // Iterates in declaration order, so when two constants share a class the later one
        // overwrites the earlier.
        for (int position = 0; position < FunctionType.values().length; position++) {
            FunctionType type = FunctionType.values()[position];
            eventFunctions.put(type.getT(), type);
        }
    }

    @Override
    public Class<? extends Activity> mainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class<? extends Activity> cleanGarbageActivityClass() {
        return OurGarbageCleanActivity.class;
    }

    @Override
    public Class<? extends Activity> accelerateActivityClass() {
        return FreeMemoryActivity.class;
    }

    @Override
    public Class<? extends Activity> cpuCoolingActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class<? extends Activity> safetyActivityClass() {
        return MainActivity.class;
    }

    /**
     * Returns null, so callers must handle the absence of a VIP screen.
     */
    @Override
    public Class<? extends Activity> vipActivityClass() {
        return null;
    }

    @Override
    public void configDayNight() {
        // Reads the stored int "dn_mode", defaulting to 0 (light) when nothing is stored.
        setDayNightAction(MmkvUtil.getInt("dn_mode", 0));
    }

    @Override
    public void setDayNightAction(int dayNightMode) {
        // 0 selects light and 1 dark; any other value chooses by local hour. For example, hour 9
        // satisfies 7 ≤ 9 < 17 and recurses with 0, while hour 20 recurses with 1, and that inner
        // call ends at once. The choice is made once per call and does not follow the clock
        // afterwards.
        if (dayNightMode == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (dayNightMode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HH");
                int hour = Integer.parseInt(sdf.format(new Date(System.currentTimeMillis())));
                if (hour >= 7 && hour < 17) {
                    setDayNightAction(0);
                } else {
                    setDayNightAction(1);
                }
            } catch (Throwable e) {
                // If the hour cannot be read, the mode is left unchanged.
                Log.e("Ff", "");
            }

        }
    }

    @Override
    public List<Vip> createVipList() {
        Resources resources = BaseApplication.getInstance().getResources();
        List<Vip> subList = new ArrayList<>();
        // The five arrays are read in parallel by index, so every other array must be at least as
        // long as skus and each price must parse as a float, otherwise the loop throws.
        String[] skus = resources.getStringArray(R.array.subscription_skus);

        String[] prices = resources.getStringArray(R.array.subscription_price);
        String[] originalPrices = resources.getStringArray(R.array.subscription_original_price);
        String[] titles = resources.getStringArray(R.array.subscription_titles);
        String[] buriedPointTag = resources.getStringArray(R.array.subscription_tag);
        for (int i = 0; i < skus.length; i++) {
            // The display text fills vip_subscription with the title and price; the final
            // constructor argument is always 0.
            Vip vip = new Vip(skus[i], titles[i], resources.getString(R.string.vip_subscription, titles[i], prices[i]), Float.valueOf(prices[i]), Float.valueOf(originalPrices[i]), 0);
            vip.setBuriedPointTag(buriedPointTag[i]);
            subList.add(vip);
        }
        return subList;
    }

    @Override
    public boolean isAdOpenActivity(Activity activity) {
        // Only WelcomeActivity and AppLockUnlockActivity, including their subclasses through
        // instanceof, give false; every other activity gives true.
        if (activity instanceof WelcomeActivity) {
            return false;
        }
        if (activity instanceof AppLockUnlockActivity) {
            return false;
        }
        return true;
    }

    @Override
    public void configAds(Context applicationContext) {
        Log.e("ff", "");
    }

    @Override
    public void onActivitiesDestroy(Activity activity) {
        // The lookup uses the exact runtime class, so a subclass of a mapped activity is not
        // logged.
        if (eventFunctions.containsKey(activity.getClass())) {
            FirebaseEvents.insertFunction(eventFunctions.get(activity.getClass()).getKey());
        }
    }

    @Override
    public void loginAccount() {
        // Uses the activity currently tracked by the lifecycle callbacks; does nothing while no
        // AuthMgr is set.
        auth(BaseApplication.getInstance().getLifecycleCallbacks().current());
    }

    @Override
    public void logEvent(String event, Bundle bundle) {
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(event, bundle);
    }

    @Override
    public void auth(Activity activity) {
        if (mAuthMgr != null) {
            mAuthMgr.auth(activity);
        }
    }

    @Override
    public boolean isPlatformServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int errorCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // Only these three codes count as unavailable; any other result is treated as available.
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void rateInMarket(Activity activity) {
        ReviewFlowHelper.reviewFlow(activity);
    }

    private AuthMgr mAuthMgr;

    @Override
    public AuthMgr getAuthMgr() {
        return mAuthMgr;
    }

    @Override
    public void setAuthMgr(AuthMgr authMgr) {
        this.mAuthMgr = authMgr;
    }

    @Override
    public Class<? extends AuthMgr> getAuthMgrClass() {
        return Z048AuthMgr.class;
    }

    @Override
    public String getAdvertisingIdClientId() throws Exception {
        // A blocking call that must not run on the main thread; CustomApplication calls it from an
        // IO thread. A null info produces a new random UUID on each call, so the caller caches the
        // result.
        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.getInstance());
        if (advertisingIdInfo != null) {
            return advertisingIdInfo.getId();
        }
        return UUID.randomUUID().toString();
    }

    @Override
    public String getAppId() {
        return "4";
    }

    @Override
    public String getBaseUrl() {
        // The system property points the app at another server, e.g. the local stub server.
        return System.getProperty("cleanmaster.baseUrl", "https://api.example/");
    }

    @Override
    public long getKeepExcellentIntervalTimestamp() {
        // 86,400,000, which is 24 hours if read as milliseconds.
        return 86400000L;
    }

    @Override
    public long getScanFreeIntervalTimestamp() {
        // 600,000, which is 10 minutes if read as milliseconds.
        return 600000L;
    }

    @Override
    public boolean isNeedScanMemoryGarbageForGeneral() {
        return false;
    }

    @Override
    public boolean isConfigAutoClean() {
        return false;
    }

}
