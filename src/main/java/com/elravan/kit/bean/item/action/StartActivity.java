package com.elravan.kit.bean.item.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.permission.PermissionChecker;

/**
 * Opens an activity for an item. The interceptor may take the start over (a permission guide) or
 * change the class; it also gets the Intent before the start.
 */
public class StartActivity implements ItemAction {
    private Class activityClass;
    private ActionInterceptor interceptor;

    public StartActivity(Class activityClass) {
        this.activityClass = activityClass;
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public void setInterceptor(ActionInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * The interceptor runs first; when it returns true the start is its business, and it may run
     * the given Runnable to start after all.
     */
    @Override
    public void perform(Context context, ItemData data) {
        Runnable start = () -> start(context, data);
        if (interceptor != null && interceptor.intercept(this, data, start)) {
            return;
        }
        start.run();
    }

    private void start(Context context, ItemData data) {
        Intent intent = new Intent(context, activityClass);
        if (interceptor != null) {
            interceptor.beforeStart(intent);
        }
        if (data.getBundle() != null) {
            intent.putExtra("bundle", data.getBundle());
        }
        Activity activity = context instanceof Activity ? (Activity) context
                : BaseApplication.getInstance().getLifecycleCallbacks().current();
        String[] permissions = data.getPermissions();
        if (permissions != null && permissions.length > 0 && activity != null) {
            new PermissionChecker(activity, permissions, intent).request();
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
