package com.elravan.cleanmaster.ui;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseViewModel;
import com.elravan.kit.base.ToolBarActivity;

/**
 * Toolbar screen on the page colour: the toolbar takes the window background and a dark title and
 * back arrow (light ones in night mode), so the subclasses ask for dark status-bar icons by day.
 */
public abstract class DarkToolBarActivity<VM extends BaseViewModel> extends ToolBarActivity<VM> {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        int textColor = ContextCompat.getColor(this, isNightMode() ? R.color.black_3 : R.color.black);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, getStatusColor()));
        toolbar.setTitleTextColor(textColor);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) navigationIcon.mutate().setTint(textColor);
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }
}
