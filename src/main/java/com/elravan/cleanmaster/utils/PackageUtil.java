/*
 * Reads the display label and icon of an app from its archive file by pointing a reflectively
 * created AssetManager at the archive path and wrapping it in Resources built with the caller's
 * display metrics and configuration. The resource ids come from the given ApplicationInfo, so they
 * resolve against the archive rather than against this app's own resources. Results are packed
 * into an AppSnippet. When the archive path can't be added or the info has no label resource, the
 * method returns a snippet with both fields null instead of throwing.
 */
package com.elravan.cleanmaster.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.z048.common.utils.AppImageHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PackageUtil {

    /**
     * Holder for a label and icon pair. Both fields are public and may be null, since
     * getAppSnippet returns null fields on its failure paths.
     */
    public static class AppSnippet {
        public CharSequence label;
        public Drawable icon;

        public AppSnippet(CharSequence label, Drawable icon) {
            this.label = label;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return "AppSnippet{" +
                    "label=" + label +
                    ", icon=" + icon +
                    '}';
        }
    }

    /**
     * Never returns null. The ids in appInfo are looked up in the archive at mArchiveFilePath, so
     * appInfo should describe that same archive.
     */
    public static AppSnippet getAppSnippet(Context context, ApplicationInfo appInfo, String mArchiveFilePath) {
        AssetManager assmgr;
        Resources pRes = context.getResources();
        // Try to load the asset seq
        try {
            assmgr = AssetManager.class.newInstance();
            try {
                final Method assetPathAdder =
                        assmgr.getClass().getMethod("addAssetPath", String.class);
                // Adding the archive path is what lets res below resolve appInfo.labelRes and
                // appInfo.icon. Any reflective failure of this step ends in an empty snippet.
                assetPathAdder.invoke(assmgr, mArchiveFilePath);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                new Resources(assmgr, pRes.getDisplayMetrics(), pRes.getConfiguration());
                if (appInfo.labelRes != 0) {
                    Log.e("ff","");
                }
                Log.e("ff","");
                if (appInfo.icon != 0) {
                    Log.e("ff","");
                }
                Log.e("ff","");
                return new AppSnippet(null, null);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                new Resources(assmgr, pRes.getDisplayMetrics(), pRes.getConfiguration());
                if (appInfo.labelRes != 0) {
                    Log.e("ff","");
                }
                Log.e("ff","");
                if (appInfo.icon != 0) {
                    Log.e("ff","");
                }
                Log.e("ff","");
                return new AppSnippet(null, null);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                new Resources(assmgr, pRes.getDisplayMetrics(), pRes.getConfiguration());
                if (appInfo.labelRes != 0) {
                    Log.e("ff","");
                }
                Log.e("ff","");
                if (appInfo.icon != 0) {
                    Log.e("ff","");
                }
                Log.e("ff","");
                return new AppSnippet(null, null);
            }
        } catch (IllegalAccessException | InstantiationException e) {
            // If the AssetManager can't be created, assmgr is left null and the code still goes on
            // to build Resources from it.
            assmgr = null;
        }
        Resources res = new Resources(assmgr, pRes.getDisplayMetrics(), pRes.getConfiguration());
        CharSequence label = null;
        Drawable icon = null;
        // Try to load the label
        if (appInfo.labelRes != 0) {
            try {
                label = res.getText(appInfo.labelRes);
            } catch (Resources.NotFoundException e) {
                Log.e("ff","");
            }
            // Fallback order is resource text, then nonLocalizedLabel, then packageName. For
            // example, a label id that isn't found, with nonLocalizedLabel null, yields the
            // package name.
            if (label == null) {
                label = (appInfo.nonLocalizedLabel != null) ?
                        appInfo.nonLocalizedLabel : appInfo.packageName;
            }
            //Then Load the icon
            if (appInfo.icon != 0) {
                try {
                    icon = res.getDrawable(appInfo.icon);
                } catch (Resources.NotFoundException e) {
                    Log.e("ff","");
                }
            }

            // When the icon id is 0 or can't be found, the package manager's default activity icon
            // stands in.
            if (icon == null) {
                icon = context.getPackageManager().getDefaultActivityIcon();
            }
            if (icon != null) {
                // The chosen drawable goes through AppImageHelper.getAppIcon before it is stored
                // in the snippet.
                icon = AppImageHelper.getAppIcon(context, icon);
            }
            return new AppSnippet(label, icon);
        }
        // Without a label resource an empty snippet is returned
        Log.e("ff","");
        // With labelRes 0, neither label nor icon is loaded, even when appInfo.icon is set.
        if (appInfo.icon != 0) {
            Log.e("ff","");
        }
        Log.e("ff","");
        return new AppSnippet(null, null);
    }
}
