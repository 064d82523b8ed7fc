package com.elravan.cleanmaster;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app's ad wrapper. User actions are wrapped in showInterstitial: the listener's click() runs
 * after a full-screen ad is closed, or at once when no ad is ready (always, with the ads SDK of
 * this build, which never delivers one).
 */
public class Ad_class {
    private static final String TAG = "Ad_class";
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
    private static final String FULL_SCREEN_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";

    /**
     * The full-screen ad loaded by loadAd and not shown yet.
     */
    private static AppOpenAd sFullScreenAd;
    private static boolean sLoading;

    public interface onLisoner {
        void click();
    }

    /**
     * Loads the next full-screen ad, unless one is loading or ready.
     */
    public static void loadAd(Activity activity) {
        if (sLoading || sFullScreenAd != null) return;
        sLoading = true;
        AppOpenAd.load(activity, FULL_SCREEN_AD_UNIT_ID, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        sLoading = false;
                        sFullScreenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        sLoading = false;
                        Log.d(TAG, "full-screen ad failed to load: " + error.getMessage());
                    }
                });
    }

    /**
     * Shows the ready full-screen ad and runs listener.click() once it is gone; with no ad ready,
     * runs it at once. Each ad is shown once.
     */
    public static void showInterstitial(Activity activity, onLisoner listener) {
        AppOpenAd ad = sFullScreenAd;
        if (ad == null) {
            listener.click();
            return;
        }
        sFullScreenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.click();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "full-screen ad failed to show: " + adError.getMessage());
                listener.click();
            }
        });
        ad.show(activity);
    }

    /**
     * Loads a banner into an AdView of a layout (the view hides itself when nothing loads).
     */
    public static void Show_banner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Replaces what frame holds with a new medium-rectangle ad and loads it.
     */
    public static void refreshAd(FrameLayout frame, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        frame.removeAllViews();
        frame.addView(adView);
        Show_banner(adView);
    }
}
