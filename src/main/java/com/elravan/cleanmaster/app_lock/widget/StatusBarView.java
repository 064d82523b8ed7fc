/*
 * Adds nothing to View; both constructors only forward to the parent, so its size comes wholly
 * from the enclosing layout.
 */
package com.elravan.cleanmaster.app_lock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 狀態列預留View
 */
public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
