/*
 * Butter Knife binding for PhotoScanModelDialog: it looks up the R.id.deep Button in the dialog's
 * view tree and stores it in mDeep. On unbind it clears that field and drops the dialog reference,
 * so a second unbind fails.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class PhotoScanModelDialog_ViewBinding implements Unbinder {
    private PhotoScanModelDialog target;

    public PhotoScanModelDialog_ViewBinding(PhotoScanModelDialog target) {
        // With no root given, lookups search the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoScanModelDialog_ViewBinding(PhotoScanModelDialog target, View source) {
        this.target = target;

        target.mDeep = Utils.findRequiredViewAsType(source, R.id.deep, "field 'mDeep'", Button.class);
    }

    @Override
    public void unbind() {
        PhotoScanModelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeep = null;
    }
}
