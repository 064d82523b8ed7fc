/*
 * Covers the main screen with a result panel in one of two states: mode 0 for "cleaned" and mode 1
 * for "nothing to clean". The background, text colour and image are swapped only when the mode
 * actually changes. The constructor inflates the layout and registers the view as a lifecycle
 * observer on its host, and that observer unregisters itself on ON_DESTROY. Hiding the panel
 * through setVisibility notifies the dismiss listener. The host context must be both a
 * FragmentActivity and a BaseActivity, because it is cast to each.
 */
package com.elravan.cleanmaster.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseActivity;

/**
 * 清理完成时遮住主界面的View
 */

public class CleanCompeletedView extends ConstraintLayout implements LifecycleObserver {
    ImageView imageView;
    TextView textView;
    OnCompeletedDismissListener dismissListener;


    /**
     * 继续扫描按钮
     */
    TextView goon;
    TemplateView templateView;
    /**
     * zeroValue and oneValue are the mode codes that mode is compared against; mode starts at -1,
     * meaning neither state has been applied yet.
     */
    final int zeroValue;
    final int oneValue;
    /**
     * 0：有数据，可以清理
     * <p>
     * 1：无可清理数据
     */
    int mode;

    public CleanCompeletedView(Context context) {
        this(context, null);
    }

    public CleanCompeletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanCompeletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        zeroValue = 0;
        oneValue = 1;
        mode = -1;
        // Inflating into this makes the layout's children children of this ConstraintLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_top_detail_high));
        // Being clickable lets the overlay consume touches, so they don't reach the screen
        // underneath.
        setClickable(true);
        goon = findViewById(R.id.goon);
        imageView = findViewById(R.id.iv);
        textView = findViewById(R.id.textview21);
        templateView = findViewById(R.id.templateView);
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
    }

    /**
     * Runs when the host is destroyed and detaches this observer, so the lifecycle stops holding
     * the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
    }

    public void setDismissListener(OnCompeletedDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any value other than VISIBLE (GONE or INVISIBLE) notifies the listener after the
        // visibility is applied, including the call from hideCompletedView.
        if (dismissListener != null && visibility != VISIBLE) {
            dismissListener.dismiss();
        }
    }


    /**
     * 显示 继续扫描按钮 并设置点击事件
     */
    public void setContinue(Activity activity) {
        goon.setVisibility(VISIBLE);
        // The click does not hide the panel at once: it passes the activity to
        // Ad_class.showInterstitial and hides only when that callback's click() fires.
        goon.setOnClickListener(v -> Ad_class.showInterstitial(activity, new Ad_class.onLisoner() {
            @Override
            public void click() {
                hideCompletedView(v);
            }
        }));
    }

    /**
     * Restores the fit-system theme with color200 before going GONE, then hides the continue
     * button so it stays hidden until setContinue is called again.
     */
    public void hideCompletedView(View v) {
        ((BaseActivity) getContext()).setFitSystemForTheme(true, R.color.color200);
        setVisibility(GONE);
        goon.setVisibility(GONE);
    }


    public void setCompeleted(String tipText, @DrawableRes int drawableId, boolean onlyText) {
        imageView.setImageResource(drawableId);
        setCompeleted(tipText, onlyText);
    }

    public void setCompeleted(String tipText, @DrawableRes int drawableId, int width, boolean onlyText) {
        // A positive width makes the image a width-by-width square; zero or a negative value keeps
        // the current size.
        if (width > 0) {
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = layoutParams.width;
            imageView.setLayoutParams(layoutParams);
        }
        imageView.setImageResource(drawableId);
        setCompeleted(tipText, onlyText);
    }

    public void setCompeleted(String tipText, boolean onlyText) {
        setVisibility(VISIBLE);
        // The background and white text are reset only when coming from mode 1. From -1 the
        // constructor's background is still in place, and from 0 nothing has changed.
        if (mode != zeroValue && mode != -1) {
            setBackground(getContext().getResources().getDrawable(R.drawable.bg_top_detail_high));
            textView.setTextColor(getResources().getColor(android.R.color.white));
        }
        mode = zeroValue;
        // A null or empty tipText keeps the previous text.
        if (!TextUtils.isEmpty(tipText)) {
            textView.setText(tipText);
        }
        ((BaseActivity) getContext()).setFitSystemForTheme(true, R.color.colorPrimary);
        if (onlyText)
            Log.e("dd", "");
    }

    public void setNoDatas(boolean onlyText) {
        setVisibility(VISIBLE);
        // From mode -1 or 0 this swaps in the "nothing" string, dark text, a flat color200
        // background and a dp_246 square ic_nothing image. Repeated calls while already in mode 1
        // only re-show the view.
        if (mode != oneValue) {
            textView.setText(getResources().getString(R.string.nothing));
            textView.setTextColor(getResources().getColor(R.color.black_4));
            setBackgroundColor(getResources().getColor(R.color.color200));
            LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_246);
            layoutParams.height = layoutParams.width;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.ic_nothing);
        }
        mode = oneValue;
        if (onlyText)
            Log.e("dd", "");
    }

    /**
     * True only after setCompeleted; false at the start (-1) and after setNoDatas.
     */
    public boolean isCleanCompeltedMode() {
        return mode == zeroValue;
    }

    public int getLayoutId() {
        return R.layout.view_clean_compeleted;
    }


}
