/*
 * Declares what an implementation must supply for platform-dependent work: an auth manager and its
 * class, a base URL, the main and VIP activity classes, a VIP list, an advertising ID, ad setup,
 * event logging, platform-services checks, market rating and activity callbacks.
 */
package com.elravan.kit.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.elravan.kit.auth.AuthMgr;
import com.elravan.kit.bean.Vip;

import java.util.List;

public interface IFlavors {

    String NOTIFY_ID = "notify_id";
    String GO_HOME = "go_home";

    void setAuthMgr(AuthMgr authMgr);

    void init();

    AuthMgr getAuthMgr();

    Class<? extends AuthMgr> getAuthMgrClass();

    String getBaseUrl();

    Class<? extends Activity> mainActivityClass();

    Class<? extends Activity> vipActivityClass();

    List<Vip> createVipList();

    /**
     * Declared to throw Exception, so every caller must catch or pass on a failure to obtain the
     * ID.
     */
    String getAdvertisingIdClientId() throws Exception;

    String getAppId();

    void configAds(Context context);

    void logEvent(String event, Bundle bundle);

    /**
     * Reports availability as a boolean; makePlatformServicesAvailable takes the same Activity
     * argument.
     */
    boolean isPlatformServicesAvailable(Activity activity);

    void makePlatformServicesAvailable(Activity activity);

    void loginAccount();

    void rateInMarket(Activity activity);

    void onActivitiesDestroy(Activity activity);

    void auth(Activity activity);

    boolean isAdOpenActivity(Activity activity);
}
