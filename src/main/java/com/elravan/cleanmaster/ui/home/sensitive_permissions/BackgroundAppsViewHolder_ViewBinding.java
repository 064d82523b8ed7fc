/*
 * Connects BackgroundAppsViewHolder's icon, title and subtitle fields to the row's views by id,
 * and clears them on unbind. A missing id or a view of the wrong type makes findRequiredViewAsType
 * throw while the binding is built.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class BackgroundAppsViewHolder_ViewBinding implements Unbinder {
    private BackgroundAppsViewHolder target;

    public BackgroundAppsViewHolder_ViewBinding(BackgroundAppsViewHolder backgroundAppsViewHolder, View view) {
        this.target = backgroundAppsViewHolder;
        backgroundAppsViewHolder.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        backgroundAppsViewHolder.mTvSubTitle = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        backgroundAppsViewHolder.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BackgroundAppsViewHolder backgroundAppsViewHolder = this.target;
        // Only the first unbind clears the fields. target is set to null here, so any later call
        // throws IllegalStateException.
        if (backgroundAppsViewHolder != null) {
            this.target = null;
            backgroundAppsViewHolder.mIvIcon = null;
            backgroundAppsViewHolder.mTvSubTitle = null;
            backgroundAppsViewHolder.mTvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
