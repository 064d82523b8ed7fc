/*
 * Binds the single StorageBrowseView field of a StorageBrowseActivity from a root view, by default
 * the window's decor view, and nulls it on unbind. The lookup throws if R.id.view is missing or
 * has another type, and a second unbind call throws as well.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.StorageBrowseView;

public class StorageBrowseActivity_ViewBinding implements Unbinder {
    private StorageBrowseActivity target;

    public StorageBrowseActivity_ViewBinding(StorageBrowseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StorageBrowseActivity_ViewBinding(StorageBrowseActivity target, View source) {
        this.target = target;

        target.mStorageBrowseView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mStorageBrowseView'", StorageBrowseView.class);
    }

    @Override
    public void unbind() {
        StorageBrowseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStorageBrowseView = null;
    }
}
