/*
 * Butter Knife binding for RateDialog that fills mBtnSubmit and mRatingBar from the dialog's view
 * tree and clears both on unbind.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class RateDialog_ViewBinding implements Unbinder {
    private RateDialog target;

    public RateDialog_ViewBinding(RateDialog target) {
        // Defaults the lookup root to the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RateDialog_ViewBinding(RateDialog target, View source) {
        this.target = target;

        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", AppCompatRatingBar.class);
    }

    @Override
    public void unbind() {
        RateDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding unbinds at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSubmit = null;
        target.mRatingBar = null;
    }
}
