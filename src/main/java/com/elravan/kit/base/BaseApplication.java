package com.elravan.kit.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.elravan.kit.bean.AccountConfig;
import com.elravan.kit.bean.item.UpdateInfo;
import com.elravan.kit.platform.IFlavors;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Application base. F is the app's flavors class; it is created in onCreate from the subclass's
 * type argument (e.g. CustomApplication extends BaseApplication&lt;Flavor&gt;), so it needs a
 * no-argument constructor.
 */
public abstract class BaseApplication<F extends IFlavors> extends Application {
    private static BaseApplication<?> instance;

    private F mFlavors;
    private Handler mHandler;
    protected UserActivityLifecycleCallbacks mLifecycleCallbacks;
    /** Latest update info from requestAppUpdate; null while none is known. */
    protected UpdateInfo updateInfo;

    public static BaseApplication<?> getInstance() {
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        instance = this;
        mHandler = new Handler(Looper.getMainLooper());
        try {
            mFlavors = (F) typeArgument(getClass(), IFlavors.class).newInstance();
            mFlavors.setAuthMgr(mFlavors.getAuthMgrClass().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the flavors of " + getClass(), e);
        }
        initUserActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public F getFlavors() {
        return mFlavors;
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /** Runs the runnable on the main thread after delay milliseconds. */
    public void postDelay(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /** Finishes every open activity, then ends the process. */
    public void exitApplication() {
        for (Activity activity : new ArrayList<>(mLifecycleCallbacks.getActivityList())) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /** Must assign mLifecycleCallbacks; onCreate registers it. */
    protected abstract void initUserActivityLifecycleCallbacks();

    /** The first activity of the app became visible. */
    public abstract void onAppForeground(Activity activity);

    /** The last visible activity of the app was stopped. */
    public abstract void onAppBackground(Activity activity);

    public abstract void onTokenInvalid();

    public abstract void requestAppUpdate(LifecycleOwner owner, Observer<UpdateInfo> observer);

    public abstract void requestManageExternalPermissions(Activity activity, String message);

    public abstract AccountConfig getAccountConfig();

    public abstract void onPlatformPushToken(String token);

    public abstract List<String> getUiBlockList();

    public abstract long getTimeBlock();

    public abstract void clearUiBlockList();

    public abstract boolean isScreenForcePortrait();

    /**
     * The first type argument assignable to bound that cls or one of its superclasses gives its
     * generic superclass, e.g. PhotoViewModel for
     * PhotoGarbageCleanActivity extends DarkToolBarActivity&lt;PhotoViewModel&gt;. Null when
     * there is none, as for a raw "extends BaseActivity".
     */
    static <T> Class<? extends T> typeArgument(Class<?> cls, Class<T> bound) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                if (arg instanceof Class && bound.isAssignableFrom((Class<?>) arg)) {
                    return ((Class<?>) arg).asSubclass(bound);
                }
            }
        }
        return null;
    }
}
