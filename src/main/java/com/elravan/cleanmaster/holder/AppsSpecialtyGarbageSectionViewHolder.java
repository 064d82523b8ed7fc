/*
 * Renders a chat-app header from AppSpecialtyGarbage and keeps its tri-state box in step with the
 * cleanable flags of the child categories in getData. setData fills the icon and name, then calls
 * sectionCheckNotify, which the header also uses to refresh the size text and the box after a
 * change. onCheckClick flips all children at once and reports the new state.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyChildGarbage;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyGarbage;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.ui.home.view.SectionCheckedViewHolder;
import com.elravan.cleanmaster.widget.StateCheckImageView;
import com.z048.common.utils.Utils;

/**
 * Header of one chat app in the app-specialty clean: icon, name, the selected and the total size,
 * and a box that selects all, some or none of its categories.
 */
public class AppsSpecialtyGarbageSectionViewHolder extends SectionCheckedViewHolder<AppSpecialtyGarbage> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.size)
    TextView mTvSize;

    public AppsSpecialtyGarbageSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_appsspecialty_section);
    }

    @Override
    public void setData(AppSpecialtyGarbage garbage) {
        super.setData(garbage);
        mIvIcon.setImageDrawable(garbage.getIcon());
        mTvName.setText(garbage.getName());
        sectionCheckNotify();
    }

    @Override
    public void sectionCheckNotify() {
        AppSpecialtyGarbage garbage = getItemData();
        // Shows selected bytes over total bytes, both formatted through bytes2kb.
        mTvSize.setText(Utils.bytes2kb(garbage.getCleanableSize()) + "/" + Utils.bytes2kb(garbage.getSize()));
        // With 3 children, 0 checked shows nothing, 3 checked shows all, and 1 or 2 checked shows
        // part; an empty list counts 0 and shows nothing.
        int checked = getChildItemCheckedCount(garbage);
        ((StateCheckImageView) check).setIcon(checked == 0 ? StateCheckImageView.TYPE_CHECK_NOTHING
                : checked == garbage.getData().size() ? StateCheckImageView.TYPE_CHECK_ALL : StateCheckImageView.TYPE_CHECK_PART);
    }

    @Override
    public void onCheckClick() {
        // Selects all unless all are already selected: 2 of 3 checked becomes 3 of 3, while 3 of 3
        // becomes 0. An empty list gives false.
        boolean checked = getChildItemCheckedCount(getItemData()) < getItemData().getData().size();
        for (AppSpecialtyChildGarbage child : getItemData().getData()) {
            child.setCleanable(checked);
        }
        notifyItems(checked);
        sectionCheckNotify();
        // The callback gets null in place of a single file, together with the new state.
        if (context instanceof CheckCountCallback) {
            ((CheckCountCallback) context).countCallback(null, checked);
        }
    }

    @Override
    public int getChildItemCheckedCount(AppSpecialtyGarbage data) {
        int count = 0;
        for (AppSpecialtyChildGarbage child : data.getData()) {
            if (child.isCleanable()) count++;
        }
        return count;
    }
}
