// Stand-in for com.z048.common.utils.GlideManager (outside code that cannot be had): image loading
// over Glide.
package com.z048.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideManager {

    public static void displayImage(ImageView view, Object model, RequestOptions options) {
        Glide.with(view).load(model).apply(options).into(view);
    }

    public static void displayImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
