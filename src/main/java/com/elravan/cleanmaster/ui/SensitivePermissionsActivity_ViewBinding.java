/*
 * Connects a SensitivePermissionsActivity to its views. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given source. unbind nulls the list
 * and count fields.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;
import com.elravan.kit.widget.VRecyclerView;

public class SensitivePermissionsActivity_ViewBinding implements Unbinder {
    private SensitivePermissionsActivity target;

    public SensitivePermissionsActivity_ViewBinding(SensitivePermissionsActivity target) {
        // Uses the whole window's decor view as the search root, so it needs the content view to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    public SensitivePermissionsActivity_ViewBinding(SensitivePermissionsActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or has another view type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VRecyclerView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    }

    @Override
    public void unbind() {
        SensitivePermissionsActivity target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvSize = null;
    }
}
