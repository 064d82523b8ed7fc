// Stand-in for com.z048.common.utils.AppImageHelper (outside code that cannot be had): app icons
// as BitmapDrawable, written from the project's callers.
package com.z048.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Every icon is returned as a BitmapDrawable (adaptive and vector icons are drawn into a bitmap).
 * A package that is not installed gets the system default activity icon instead of an error.
 */
public class AppImageHelper {

    public static Drawable getAppIcon(Context context, String pkg) {
        return getAppIcon(context, context.getPackageManager(), pkg);
    }

    public static Drawable getAppIcon(Context context, PackageManager pm, String pkg) {
        Drawable icon;
        try {
            icon = pm.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            icon = pm.getDefaultActivityIcon();
        }
        return getAppIcon(context, icon);
    }

    public static Drawable getAppIcon(Context context, Drawable icon) {
        if (icon instanceof BitmapDrawable) return icon;
        int fallback = Math.round(48 * context.getResources().getDisplayMetrics().density);
        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : fallback;
        int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : fallback;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, w, h);
        icon.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Shows a large image resource decoded at no more than the view's (or the screen's) size. */
    public static void optimizeMemoryInto(ImageView view, @DrawableRes int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(view.getResources(), resId, options);
        int maxW = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int maxH = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        view.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), resId, options));
    }
}
