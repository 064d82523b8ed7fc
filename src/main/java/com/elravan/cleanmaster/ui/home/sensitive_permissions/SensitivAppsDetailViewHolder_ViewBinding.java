/*
 * Connects SensitivAppsDetailViewHolder's title and subtitle fields to the row's views by id, and
 * clears them on unbind. A missing id or a view of the wrong type makes findRequiredViewAsType
 * throw while the binding is built.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class SensitivAppsDetailViewHolder_ViewBinding implements Unbinder {
    private SensitivAppsDetailViewHolder target;

    public SensitivAppsDetailViewHolder_ViewBinding(SensitivAppsDetailViewHolder sensitivAppsDetailViewHolder, View view) {
        this.target = sensitivAppsDetailViewHolder;
        sensitivAppsDetailViewHolder.mTvSubTitle = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        sensitivAppsDetailViewHolder.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SensitivAppsDetailViewHolder sensitivAppsDetailViewHolder = this.target;
        // target is cleared along with the fields, so each binding can be released only once; a
        // repeat call throws.
        if (sensitivAppsDetailViewHolder != null) {
            this.target = null;
            sensitivAppsDetailViewHolder.mTvSubTitle = null;
            sensitivAppsDetailViewHolder.mTvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
