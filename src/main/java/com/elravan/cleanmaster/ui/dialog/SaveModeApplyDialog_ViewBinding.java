/*
 * Butter Knife binding for SaveModeApplyDialog that fills imageView, recyclerView and tip from the
 * dialog's view tree and nulls all three on unbind.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class SaveModeApplyDialog_ViewBinding implements Unbinder {
    private SaveModeApplyDialog target;

    public SaveModeApplyDialog_ViewBinding(SaveModeApplyDialog target) {
        // Uses the dialog window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public SaveModeApplyDialog_ViewBinding(SaveModeApplyDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    }

    @Override
    public void unbind() {
        SaveModeApplyDialog target = this.target;
        // Throws on a second unbind, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.recyclerView = null;
        target.tip = null;
    }
}
