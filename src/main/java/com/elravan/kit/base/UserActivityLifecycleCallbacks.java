package com.elravan.kit.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in creation order and tells the application when it goes to
 * the foreground (first activity started) or to the background (last one stopped).
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final BaseApplication<?> mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private int mStartedCount;

    public UserActivityLifecycleCallbacks(BaseApplication<?> application) {
        mApplication = application;
    }

    /** The newest open activity, or null when none is open. */
    public Activity current() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    public List<Activity> getActivityList() {
        return mActivityList;
    }

    /** Finishes every open activity of the given class. */
    public void finishTarget(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass() == cls) activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedCount++ == 0) mApplication.onAppForeground(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming does not change the order of the list.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing does not change the order of the list.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--mStartedCount == 0) mApplication.onAppBackground(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing is kept across instances.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
    }
}
