/*
 * Base for notification layouts that are RemoteViews with a lifecycle: subclasses fill the layout
 * in initRemote and free resources in release.
 */
package com.elravan.cleanmaster.utils;

import android.content.Context;
import android.widget.RemoteViews;

import com.elravan.kit.base.BaseApplication;
import com.z048.common.utils.Utils;

public abstract class IRemoteViews extends RemoteViews {


    protected int notifyId;
    CustomNotificationBuilder builder;
    Context context;
    /**
     * initRemote runs inside this constructor, before any subclass field initializers or
     * constructor body, so overrides can rely only on builder and context.
     */
    public IRemoteViews(CustomNotificationBuilder builder, int layoutId) {
        super(builder.getContext().getPackageName(),layoutId);
        this.builder=builder;
        context=builder.getContext();
        initRemote();
    }

    /**
     * Does not call initRemote and leaves builder null; subclasses call initRemote themselves.
     */
    public IRemoteViews(Context context,int notifyId,String packageName, int layoutId) {
        super(packageName,layoutId);
        this.notifyId=notifyId;
        this.context=context;
    }


    /**
     * With no context given, falls back to the application instance and then to reflection.
     */
    public Context getContext(){
        if (context == null) {
            context = BaseApplication.getInstance();
            if(context == null) {
                context = Utils.getApplicationByReflection();
            }
        }
        return context;
    }
    public abstract void initRemote();
    public abstract void release();
}
