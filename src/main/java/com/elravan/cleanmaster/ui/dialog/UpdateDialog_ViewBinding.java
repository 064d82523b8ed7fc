/*
 * Butter Knife binding for UpdateDialog that fills contentView, mIvClose and mTvVersion from the
 * dialog's view tree and nulls them on unbind.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    public UpdateDialog_ViewBinding(UpdateDialog target) {
        // The dialog window's decor view is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is absent or of another type.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateDialog target = this.target;
        // A second unbind throws because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.mIvClose = null;
        target.mTvVersion = null;
    }
}
