/*
 * Shows either an AdMob native ad, inflated into a template layout, or a banner AdView, and keeps
 * whichever one is shown as its only child. The constructor reads three values from XML
 * attributes: the template layout, a flags string and a banner size. It then registers the view as
 * a lifecycle observer of the host activity. ON_PAUSE sets isPause and tears down the shown ad,
 * and while isPause is set, setNativeAd destroys incoming ads instead of showing them; ON_RESUME
 * or setResumeState clears it. A banner needs getAdView to create the AdView before showBanner can
 * attach it. destroyCurrentNativeAd is the shared teardown for both ad kinds, run on pause, on
 * destroy and before each new native ad is shown.
 */
package com.elravan.cleanmaster.widget;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.elravan.cleanmaster.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * 原生广告以及Banner广告控件
 */
public class TemplateView extends FrameLayout implements LifecycleObserver {

    /**
     * Layout inflated for native ads; -1 from the attributes means none was given, and the small
     * template is used instead.
     */
    private int templateLayoutId;
    private String secondaryText;

    private NativeAdView nativeAdView;
    private NativeAd unifiedNativeAd;
    private AdView bannerView;

    /**
     * True only when the default small template was chosen, which turns on the secondary-line and
     * rating fallback handling in setNativeAd.
     */
    private boolean isSmallTemplate;
    /**
     * Set on ON_PAUSE; while true, setNativeAd destroys the ad it receives instead of showing it.
     */
    private boolean isPause;
    /**
     * True while the banner is attached; destroyCurrentNativeAd tears the banner down only when
     * this is set, so a created but unshown banner survives it.
     */
    private boolean isShowBanner;

    /**
     * Defaults to "home" when the attribute is absent; only read back through getFlags.
     */
    private String flags;

    /**
     * Banner size name read by getAdView; null or an unknown value means MEDIUM_RECTANGLE.
     */
    private String sizeType;

    /**
     * Time in milliseconds of the last accepted showBanner call; it starts at 0, so the first call
     * always passes the 1000 ms throttle.
     */
    long currentTimestmap;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);
        // The -1 default lets an absent attribute be told apart from a real resource id.
        templateLayoutId = styledAttributes.getResourceId(2, -1);
        Log.e("Kit", "templateLayoutId::" + templateLayoutId);
        if (templateLayoutId == -1) {
            //默认为小模板
            isSmallTemplate = true;
            templateLayoutId = R.layout.gnt_small_template_view;
        }
        flags = styledAttributes.getString(0);
        if (flags == null) {
            flags = "home";
        }
        sizeType = styledAttributes.getString(1);
        Log.e("Kit", "flags:::" + flags);
        // After recycling, the constructor registers with the host's lifecycle, which requires the
        // context to be a FragmentActivity; any other context throws ClassCastException.
        styledAttributes.recycle();
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
    }

    /**
     * isSmallTemplate is left as the constructor set it, so a layout set here after the default
     * was chosen still gets small-template handling and must provide the rating_bar and secondary
     * ids.
     */
    public void setTemplateLayoutId(int templateLayoutId) {
        this.templateLayoutId = templateLayoutId;
    }

    public String getFlags() {
        return flags;
    }

    /**
     * Lets callers accept native ads again without waiting for ON_RESUME.
     */
    public void setResumeState() {
        isPause = false;
    }

    /**
     * Destroys whichever ad is shown, banner or native, so nothing is shown after resuming until a
     * new ad is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pasue() {
        isPause = true;
        destroyCurrentNativeAd();
    }

    /**
     * Clearing isPause lets setNativeAd show ads again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        isPause = false;
        if ((bannerView != null && isShowBanner)) {
            bannerView.resume();
        }
    }

    /**
     * Releases the shown ad and unregisters from the lifecycle, which needs the same
     * FragmentActivity context as the constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        destroyCurrentNativeAd();
        ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
    }

    /**
     * Creates the banner once; later calls return the same instance and ignore adId. Size follows
     * sizeType: "BANNER" gives BANNER, "LARGE_BANNER" gives LARGE_BANNER, and null or anything
     * else gives MEDIUM_RECTANGLE.
     */
    public AdView getAdView(String adId) {
        if (bannerView == null) {
            bannerView = new AdView(getContext());
            if (sizeType == null) {
                //默认中等矩形
                bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            } else if ("BANNER".equals(sizeType)) {
                bannerView.setAdSize(AdSize.BANNER);
            } else if ("LARGE_BANNER".equals(sizeType)) {
                bannerView.setAdSize(AdSize.LARGE_BANNER);
            } else {
                bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }
            bannerView.setAdUnitId(adId);
        }
        return bannerView;
    }

    /**
     * Does nothing but log unless getAdView has already created the banner.
     */
    public void showBanner() {
        try {
            long timestmap = System.currentTimeMillis();
            // Throttle example: if the last accepted call was at 10,000 ms, a call at 10,800 ms
            // (difference 800) is rejected, while one at 11,001 ms is accepted.
            if (null != bannerView && (timestmap - currentTimestmap > 1000)) {
                currentTimestmap = System.currentTimeMillis();
                bannerView.setTag(null);
                isShowBanner = true;
                //选择展示Banner
                setVisibility(VISIBLE);
                // The LayoutTransition animates the swap of children; destroyCurrentNativeAd sets
                // it to null before removing views, so teardown is not animated.
                setLayoutTransition(new LayoutTransition());
                // This removes any native ad view, but the NativeAd object stays in
                // unifiedNativeAd until the next destroyCurrentNativeAd destroys it.
                removeAllViews();
                addView(bannerView);
            } else {
                Log.e("Kit", "展示Banner间隔时间太短");
            }
        } catch (Throwable e) {
            Log.e("ff", "");
        }
    }

    /**
     * True when a store is given but no advertiser, for example store "S" with advertiser null;
     * the small template then shows the store on its secondary line.
     */
    private boolean adHasOnlyStore(NativeAd unifiedNativeAd) {
        String store = unifiedNativeAd.getStore();
        String advertiser = unifiedNativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * A null ad only clears the children and leaves any current ad object in place.
     */
    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            Log.e("Kit", "add NativeAd was null");
            removeAllViews();
            return;
        } else {
            // Casts the context to Activity; isDestroyed is only checked on API 17 and above.
            Activity context = (Activity) getContext();
            boolean isDestroyed = false;
            if (Build.VERSION.SDK_INT >= 17) {
                isDestroyed = context.isDestroyed();
            }
            // When the screen is paused or the activity is going away, the new ad can't be shown,
            // so it is destroyed at once and the old view is removed.
            if (this.isPause || isDestroyed || context.isFinishing() || context.isChangingConfigurations()) {
                if (this.isPause) {
                    Log.e("Kit", "add NativeAd was Acti Pause");
                } else {
                    Log.e("Kit", "add NativeAd was Acti destory");
                }
                nativeAd.destroy();
                if (this.nativeAdView != null) {
                    removeAllViews();
                }
                return;
            }
            // The previous ad (and a shown banner) is destroyed before this view takes ownership
            // of the new one, which it keeps until the next destroyCurrentNativeAd.
            setVisibility(VISIBLE);
            destroyCurrentNativeAd();
            unifiedNativeAd = nativeAd;
            Log.e("Kit", "add NativeAd>>" + nativeAd);
            // Inflated with no parent; the layout's root must be a NativeAdView or the cast
            // throws. The views with the ids registered below become the ad's asset views.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(templateLayoutId, null);
            this.nativeAdView = adView;
            adView.setMediaView((MediaView) nativeAdView.findViewById(R.id.media_view));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.primary));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.icon));
            String advertiser = nativeAd.getAdvertiser();
            // Secondary line in the small template: store only gives the store view; a non-empty
            // advertiser gives the advertiser view; otherwise empty text. secondaryText is kept
            // for the rating fallback below.
            if (this.isSmallTemplate) {
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.rating_bar));
                if (adHasOnlyStore(nativeAd)) {
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.secondary));
                    this.secondaryText = nativeAd.getStore();
                } else if (!TextUtils.isEmpty(advertiser)) {
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.secondary));
                    this.secondaryText = advertiser;
                } else {
                    this.secondaryText = "";
                }
            }
            // The layout must contain a TextView with id primary, because the headline is cast and
            // set without a null check.
            TextView headlineView = (TextView) nativeAdView.getHeadlineView();
            headlineView.setText(nativeAd.getHeadline());
            if (nativeAdView.getMediaView() != null) {
                nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            // A null body, call to action, price or store makes its view INVISIBLE, which keeps
            // its space; a missing icon uses GONE instead.
            if (nativeAdView.getBodyView() != null) {
                if (nativeAd.getBody() == null) {
                    nativeAdView.getBodyView().setVisibility(INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(VISIBLE);
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                }
            }

            if (nativeAdView.getCallToActionView() != null) {
                if (nativeAd.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
            }
            if (nativeAdView.getIconView() != null) {
                if (nativeAd.getIcon() == null) {
                    nativeAdView.getIconView().setVisibility(GONE);
                } else {
                    // A ready drawable is used directly; otherwise Glide loads the icon URI, but
                    // only while the activity is neither finishing nor destroyed.
                    if (nativeAd.getIcon().getDrawable() != null) {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    } else {
                        if (context != null && !context.isFinishing()) {
                            if (Build.VERSION.SDK_INT >= 17) {
                                if (!context.isDestroyed()) {
                                    Glide.with(this).load(nativeAd.getIcon().getUri()).into((ImageView) nativeAdView.getIconView());
                                }
                            } else {
                                Glide.with(this).load(nativeAd.getIcon().getUri()).into((ImageView) nativeAdView.getIconView());
                            }
                        }
                    }
                    nativeAdView.getIconView().setVisibility(VISIBLE);
                }
            }
            if (nativeAdView.getPriceView() != null) {
                if (nativeAd.getPrice() == null) {
                    nativeAdView.getPriceView().setVisibility(INVISIBLE);
                } else {
                    nativeAdView.getPriceView().setVisibility(VISIBLE);
                    ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                }
            }

            if (nativeAdView.getStoreView() != null) {
                if (nativeAd.getStore() == null) {
                    nativeAdView.getStoreView().setVisibility(INVISIBLE);
                } else {
                    nativeAdView.getStoreView().setVisibility(VISIBLE);
                    ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                }
            }

            // A rating that is null, or 0 and below, hides the star view (INVISIBLE); in the small
            // template the secondary TextView then shows secondaryText instead, for example when
            // the rating is 0.0.
            if (nativeAdView.getStarRatingView() != null) {
                if (nativeAd.getStarRating() != null && !(nativeAd.getStarRating() <= 0)) {
                    ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    nativeAdView.getStarRatingView().setVisibility(VISIBLE);
                    if (isSmallTemplate) {
                        nativeAdView.findViewById(R.id.rating_bar).setVisibility(GONE);
                    }
                } else {
                    nativeAdView.getStarRatingView().setVisibility(INVISIBLE);
                    if (isSmallTemplate) {
                        TextView noRatingView = (TextView) nativeAdView.findViewById(R.id.secondary);
                        noRatingView.setText(secondaryText);
                        noRatingView.setVisibility(VISIBLE);
                    }
                }
            }

            // Only registered in the small template when the advertiser is non-empty, so in
            // practice the view is filled here only then.
            if (nativeAdView.getAdvertiserView() != null) {
                if (nativeAd.getAdvertiser() == null) {
                    nativeAdView.getAdvertiserView().setVisibility(INVISIBLE);
                } else {
                    ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    nativeAdView.getAdvertiserView().setVisibility(VISIBLE);
                }
            }
            // The bg view is optional in the layout and is shown only when present.
            View bgView = nativeAdView.findViewById(R.id.bg);
            if (bgView != null) {
                bgView.setVisibility(VISIBLE);
            }
            // The ad is bound only after every asset view is registered and filled; the view is
            // then swapped in as the only child.
            nativeAdView.setNativeAd(nativeAd);
            setLayoutTransition(new LayoutTransition());
            removeAllViews();
            this.addView(nativeAdView);
        }
    }


    /**
     * Tears down the shown banner and the current native ad independently. Layout transitions are
     * turned off before removing views so the removal is not animated, and fields are nulled so
     * repeated calls do nothing.
     */
    public void destroyCurrentNativeAd() {
        if ((bannerView != null && isShowBanner)) {
            setLayoutTransition(null);
            isShowBanner = false;
            bannerView.destroy();
            bannerView = null;
            removeAllViews();
        }
        if (unifiedNativeAd != null) {
            setLayoutTransition(null);
            unifiedNativeAd.destroy();
            Log.e("Kit", "destroy UnifiedNativeAd >>" + unifiedNativeAd.toString());
            unifiedNativeAd = null;
            removeAllViews();
            nativeAdView = null;
        }
    }
}
