/*
 * Sets the btnClear and recyclerView fields of a UiBlockLogActivity from a root view, the decor
 * view by default, and nulls them on unbind. Both lookups throw if the id is missing or the view
 * has another type. The clear button's listener is attached by the activity itself.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class UiBlockLogActivity_ViewBinding implements Unbinder {
    private UiBlockLogActivity target;

    public UiBlockLogActivity_ViewBinding(UiBlockLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UiBlockLogActivity_ViewBinding(UiBlockLogActivity target, View source) {
        this.target = target;

        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UiBlockLogActivity target = this.target;
        // A second unbind throws. The target is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClear = null;
        target.recyclerView = null;
    }
}
