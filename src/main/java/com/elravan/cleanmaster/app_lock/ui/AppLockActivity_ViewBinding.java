/*
 * Binds AppLockActivity's view fields to views found under a root view, and routes clicks on the
 * no-question tip layout to the activity's onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears every field set here and
 * removes that click listener, and may be called only once.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.kit.widget.VRecyclerView;

public class AppLockActivity_ViewBinding implements Unbinder {
    private AppLockActivity target;

    private View layoutNoTipView;

    @UiThread
    public AppLockActivity_ViewBinding(AppLockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppLockActivity_ViewBinding(final AppLockActivity target, View source) {
        this.target = target;

        target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", BackTitleView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LoadingView.class);
        // findRequiredView throws when the id is absent, and the description names the field and
        // the method in that error.
        View layoutNoTipVIew = Utils.findRequiredView(source, R.id.layout_no_question_password_tip, "field 'mLayoutNoTip' and method 'onClick'");
        target.mLayoutNoTip = Utils.castView(layoutNoTipVIew, R.id.layout_no_question_password_tip, "field 'mLayoutNoTip'", ConstraintLayout.class);
        // Kept so that unbind can remove the click listener later.
        layoutNoTipView = layoutNoTipVIew;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens the
        // question screen only once.
        layoutNoTipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.numberOfProtectedAppsView = Utils.findRequiredViewAsType(source, R.id.numberOfProtectedAppsView, "field 'numberOfProtectedAppsView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", VRecyclerView.class);

        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        // settingView is only looked up here; its click listener is set in
        // AppLockActivity.initView.
        target.settingView = Utils.findRequiredView(source, R.id.settingView, "field 'settingView'");
        target.topIcon = Utils.findRequiredView(source, R.id.imageView6, "field 'topIcon'");
    }

    @CallSuper
    @Override
    public void unbind() {
        AppLockActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backView = null;
        target.loadingView = null;
        target.mLayoutNoTip = null;
        target.numberOfProtectedAppsView = null;
        target.recyclerView = null;
        target.rootView = null;
        target.settingView = null;
        target.topIcon = null;

        layoutNoTipView.setOnClickListener(null);
        layoutNoTipView = null;
    }
}
