/*
 * Sets up a share board on BaseShareBoradView with TemplateView as its ad view type. All three
 * constructors pass straight to the base class, and the two overridden hooks supply the ad view
 * and the native-ad loading.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

public class ShareBoradView extends BaseShareBoradView<TemplateView> {
    public ShareBoradView(Context context) {
        super(context);
    }

    public ShareBoradView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareBoradView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TemplateView createAdView() {
        return null;
    }

    @Override
    public void loadNativeAds() {
        Log.e("ff","");
    }
}
