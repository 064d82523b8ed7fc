/*
 * Caches Glide RequestOptions per placeholder resource, so loads with the same placeholder and
 * size reuse one object. A single shared instance is reached through get. The sized variants pass
 * the placeholder drawable to a CustomFormatDrawable and set it as both the placeholder and the
 * error image. An entry is rebuilt whenever the requested size differs from the cached override
 * width.
 */
package com.elravan.cleanmaster.widget;

import com.bumptech.glide.request.RequestOptions;
import com.elravan.cleanmaster.CustomApplication;

import java.util.HashMap;
import java.util.Map;

public class GlideRequestOptionMgr {
    Map<Integer, RequestOptions> mOptionsMap = new HashMap<>();
    Map<String, RequestOptions> mOptionsSmallMap = new HashMap<>();

    public static GlideRequestOptionMgr get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }

    public RequestOptions getRequestOption(int placeholder, int size) {
        // For example, size 100 passes 100 and 38 to CustomFormatDrawable and overrides to
        // 100x100; a later call with 120 replaces the cached entry.
        if (!mOptionsMap.containsKey(placeholder) || mOptionsMap.get(placeholder).getOverrideWidth() != size) {
            CustomFormatDrawable formatDrawable = new CustomFormatDrawable(CustomApplication.getInstance().getDrawable(placeholder),
                    size, ((int) (size * 0.38)));

            mOptionsMap.put(placeholder, new RequestOptions().override(size, size)
                    .placeholder(formatDrawable).error(formatDrawable));
        }
        return mOptionsMap.get(placeholder);
    }


    public RequestOptions getRequestOptionSmall(int placeholder) {
        // The _v1 and _v2 suffixes keep the plain and the sized small options apart in the same
        // map.
        String key = placeholder + "_v1";
        if (!mOptionsSmallMap.containsKey(key)) {
            mOptionsSmallMap.put(key, new RequestOptions()
                    .placeholder(placeholder).error(placeholder));
        }

        return mOptionsSmallMap.get(key);
    }

    public RequestOptions getRequestOptionSmall(int placeholder, int size) {
        String key = placeholder + "_v2";
        if (!mOptionsSmallMap.containsKey(key) || mOptionsSmallMap.get(key).getOverrideWidth() != size) {

            CustomFormatDrawable formatDrawable = new CustomFormatDrawable(CustomApplication.getInstance().getDrawable(placeholder),
                    size, ((int) (size * 0.56)));

            mOptionsSmallMap.put(key, new RequestOptions().override(size, size)
                    .placeholder(formatDrawable).error(formatDrawable));
        }

        return mOptionsSmallMap.get(key);
    }

    private static class SingletonHolder {
        private static final GlideRequestOptionMgr DEFAULT_MANAGER = new GlideRequestOptionMgr();
    }
}
