/*
 * Draws a bottom-bar tab as a single icon whose alpha shows selection: 1 when selected, 0.45
 * otherwise. selected() and unSelected() set both the view's selected flag and the alpha, and
 * onBindHolder reads that flag back so that a rebind keeps the same look.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.TabInfo;
import com.elravan.cleanmaster.widget.ITabHolder;

/**
 * Bottom tab with a plain icon (low-RAM devices); the selected tab is drawn at full strength, the
 * others dimmed.
 */
public class TabHolder extends ITabHolder<TabInfo> {
    private static final float UNSELECTED_ALPHA = 0.45f;

    @BindView(R.id.icon)
    ImageView icon;

    public TabHolder(ViewGroup parent) {
        this(parent, R.layout.adapter_tab);
    }

    /**
     * For subclasses with another layout, which must still contain an ImageView with id icon,
     * since the binding requires it.
     */
    protected TabHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void onBindHolder(int position, int count, TabInfo data) {
        icon.setImageResource(data.getIcon());
        // Follows the itemView flag that selected() or unSelected() set last, so rebinding a
        // selected tab does not dim it.
        icon.setAlpha(itemView.isSelected() ? 1f : UNSELECTED_ALPHA);
    }

    @Override
    public void selected() {
        itemView.setSelected(true);
        icon.setAlpha(1f);
    }

    @Override
    public void unSelected() {
        itemView.setSelected(false);
        icon.setAlpha(UNSELECTED_ALPHA);
    }
}
