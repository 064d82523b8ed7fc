/*
 * Base dialog that inflates the given layout id into a parentless root view and applies the shared
 * BaseDialog style.
 */
package com.elravan.kit.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.gimocleaner.vr.R;

public abstract class CommonDialog<BV extends View, T> extends BaseDialog<BV, T> {

    public CommonDialog( Activity activity, int layoutId) {
        super(activity, R.style.BaseDialog, LayoutInflater.from(activity).inflate(layoutId, null));
    }

}
