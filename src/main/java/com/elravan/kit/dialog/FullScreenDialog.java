/*
 * Dialog that sets itself up at construction: after the inherited layout inflation, the window
 * gets the full-screen flag, is sized to the default display, and gets an animation style.
 */
package com.elravan.kit.dialog;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.gimocleaner.vr.R;

public abstract class FullScreenDialog<BV extends View,T > extends CommonDialog<BV, T> {

    public FullScreenDialog( Activity activity, int layoutId) {
        super(activity, layoutId);
        // Called from the constructor, so the window is configured before any caller can show the
        // dialog.
        setFullScreen();
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = d.getHeight();
        layoutParams.width = d.getWidth();
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

}
