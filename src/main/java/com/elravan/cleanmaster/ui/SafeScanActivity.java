/*
 * A safe-scan screen on BaseSafeScanActivity with TemplateView; it supplies no ad view, and its
 * native-ad hook only writes a log line.
 */
package com.elravan.cleanmaster.ui;

import android.util.Log;

import com.elravan.cleanmaster.widget.TemplateView;

public class SafeScanActivity extends BaseSafeScanActivity<TemplateView> {

    @Override
    public TemplateView createAdView() {
        return null;
    }

    @Override
    public void loadNativeAds() {
        Log.e("ff", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
