/*
 * Links DropDownView's prompt field to the tv_prompt view found under a source view, and clears
 * that field again on unbind.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class DropDownView_ViewBinding implements Unbinder {
    private DropDownView target;

    @UiThread
    public DropDownView_ViewBinding(DropDownView target) {
        // Searches the target view itself for tv_prompt.
        this(target, target);
    }

    @UiThread
    public DropDownView_ViewBinding(DropDownView target, View source) {
        this.target = target;

        // Throws if no tv_prompt view exists or it is not a TextView; the message names the field.
        target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DropDownView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrompt = null;
    }
}
