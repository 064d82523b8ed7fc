/*
 * Connects a SettingSystemWriteActivity to its layout. The constructor fills textView and routes
 * clicks on rootView and btnOperator to the one target.onClicked, and unbind undoes this. The
 * one-argument form uses the window's decor view as root, so the activity's content must already
 * be set.
 */
package com.elravan.cleanmaster.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class SettingSystemWriteActivity_ViewBinding implements Unbinder {
    private SettingSystemWriteActivity target;

    /**
     * Holds the rootView click source only so unbind can remove its listener.
     */
    private View view7f0a026f;

    private View view7f0a0095;

    public SettingSystemWriteActivity_ViewBinding(SettingSystemWriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingSystemWriteActivity_ViewBinding(final SettingSystemWriteActivity target, View source) {
        this.target = target;

        View view;
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // findRequiredView throws if the id is absent, and the quoted description goes into that
        // error, so both clickable views must be in the layout.
        view = Utils.findRequiredView(source, R.id.rootView, "method 'onClicked'");
        view7f0a026f = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOperator, "method 'onClicked'");
        view7f0a0095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingSystemWriteActivity target = this.target;
        // A second unbind throws. The target is dropped before the views are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        view7f0a026f.setOnClickListener(null);
        view7f0a026f = null;
        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
    }
}
