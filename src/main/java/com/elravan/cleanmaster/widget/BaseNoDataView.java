/*
 * Provides a full-size "nothing here" overlay with an image, a message and an ad view supplied by
 * subclasses. It starts hidden and clickable, and set() or setWithoutAds() reveals it. setUfoUI
 * marks a custom icon so that these calls keep it. The view registers itself as a lifecycle
 * observer of its host FragmentActivity, and showToTarget attaches a NoDatasView to a container
 * and shows it.
 */
package com.elravan.cleanmaster.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.elravan.cleanmaster.R;

public abstract class BaseNoDataView<ADVIEW> extends ConstraintLayout implements LifecycleObserver {

    ADVIEW templateView;
    ImageView imageView;
    TextView textView;
    boolean isSetIconed;

    /**
     * Subclass overrides of createAdView and getLayoutId run inside this class's constructor,
     * before the subclass's own fields are initialised, so they must not rely on those fields.
     */
    protected abstract ADVIEW createAdView();

    public abstract void loadNativeAds();

    public abstract int cleanSuccessfulIconWidth();

    public int getLayoutId() {
        return R.layout.view_nodatas;
    }

    public BaseNoDataView(Context context) {
        this(context, null);
    }

    public BaseNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        imageView = findViewById(R.id.iv);
        textView = findViewById(R.id.textView21);
        templateView = createAdView();
        setBackgroundColor(context.getResources().getColor(R.color.color200));
        // Being clickable lets the overlay consume touches, so views underneath do not react while
        // it is shown.
        setClickable(true);
        setVisibility(GONE);
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
    }

    public void setAlert(String alert) {
        textView.setText(alert);
    }

    /**
     * This must be called before set() or setWithoutAds(). The isSetIconed flag stops them from
     * replacing the UFO image with the default 300dp icon.
     */
    public void setUfoUI() {
        ConstraintLayout.LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.verticalBias = 0.31f;
        imageView.setLayoutParams(params);

        try {
            imageView.setImageResource(R.drawable.ic_nodata_ufo);
            isSetIconed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Moves the message up by 40dp to sit closer to the UFO image, which is placed higher with
        // a vertical bias of 0.31.
        textView.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.dp_40));
    }

    /**
     * This works like setWithoutAds but first starts the subclass's ad load.
     */
    public void set() {
        loadNativeAds();

        setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
        if (!isSetIconed) {
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_300);
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_300);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.ic_nothing);
        }
    }

    public void setWithoutAds() {
        setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
        if (!isSetIconed) {
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_300);
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_300);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.ic_nothing);
        }
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /**
     * The argument is a colour resource id, not a colour value.
     */
    public void setTextColor(int colorRes) {
        textView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * This does nothing if the activity is null, the id is 0, or the target is missing or is not a
     * ViewGroup. Each call adds a new overlay, so repeated calls stack overlays.
     */
    public static void showToTarget(Activity activity, @IdRes int targetId) {
        if (activity == null || targetId == 0) {
            return;
        }

        NoDatasView noDatasView = new NoDatasView(activity);
        View view = activity.findViewById(targetId);
        if (view != null && view instanceof ViewGroup) {
            noDatasView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) view).addView(noDatasView);
            noDatasView.set();
        }
    }
}
