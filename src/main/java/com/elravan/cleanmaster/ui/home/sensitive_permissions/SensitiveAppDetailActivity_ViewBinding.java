/*
 * Connects SensitiveAppDetailActivity's six view fields to its layout by id, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so setContentView must
 * have run first. findRequiredViewAsType throws on a missing id or a view of the wrong type.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.VRecyclerView;

public class SensitiveAppDetailActivity_ViewBinding implements Unbinder {
    private SensitiveAppDetailActivity target;

    /**
     * Uses the whole window as the search root; it delegates to the two-argument constructor.
     */
    public SensitiveAppDetailActivity_ViewBinding(SensitiveAppDetailActivity sensitiveAppDetailActivity) {
        this(sensitiveAppDetailActivity, sensitiveAppDetailActivity.getWindow().getDecorView());
    }

    /**
     * All lookups run at construction time, so any mismatch between layout and fields shows up
     * here, not on first use.
     */
    public SensitiveAppDetailActivity_ViewBinding(SensitiveAppDetailActivity sensitiveAppDetailActivity, View view) {
        this.target = sensitiveAppDetailActivity;
        sensitiveAppDetailActivity.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        sensitiveAppDetailActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
        sensitiveAppDetailActivity.mTvNormalSize = Utils.findRequiredViewAsType(view, R.id.tv_normal_permission_size, "field 'mTvNormalSize'", TextView.class);
        sensitiveAppDetailActivity.mTvSensitiveSize = Utils.findRequiredViewAsType(view, R.id.tv_sensitive_permission_size, "field 'mTvSensitiveSize'", TextView.class);
        sensitiveAppDetailActivity.mTvSubTitle = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        sensitiveAppDetailActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SensitiveAppDetailActivity sensitiveAppDetailActivity = this.target;
        if (sensitiveAppDetailActivity != null) {
            // Clearing target first makes any later unbind call take the throwing branch, so each
            // binding is released once.
            this.target = null;
            sensitiveAppDetailActivity.mIvIcon = null;
            sensitiveAppDetailActivity.mRecyclerView = null;
            sensitiveAppDetailActivity.mTvNormalSize = null;
            sensitiveAppDetailActivity.mTvSensitiveSize = null;
            sensitiveAppDetailActivity.mTvSubTitle = null;
            sensitiveAppDetailActivity.mTvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
