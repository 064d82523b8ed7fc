/*
 * Binds a GarbageSet as the expandable header of its garbage type and drives its three-state box.
 * getChildItemCheckedCount counts the cleanable items and writes the resulting CLEAN_NONE,
 * CLEAN_SOME or CLEAN_ALL state into the set. sectionCheckNotify reads that state back through
 * isCleanAll and isCleanSome, so the count must run before the icon is chosen. A box tap sets the
 * whole set's cleanable flag, updates the child rows and reports to a CheckCountCallback host.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.entity.garbage.GarbageSet;
import com.elravan.cleanmaster.entity.garbage.GarbageType;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.ui.home.view.SectionCheckedViewHolder;
import com.elravan.cleanmaster.widget.StateCheckImageView;
import com.z048.common.utils.Utils;

/**
 * Header of one garbage type in the clean list: icon, name, size and a box that selects all,
 * some or none of its items.
 */
public class GarbageSectionViewHolder extends SectionCheckedViewHolder<GarbageSet> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.size)
    TextView mTvSize;
    @BindView(R.id.arrow)
    ImageView mIvArrow;

    public GarbageSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_garbage_section);
    }

    @Override
    public void setData(GarbageSet garbageSet) {
        // super.setData runs first so that getItemData returns garbageSet before the box is drawn.
        super.setData(garbageSet);
        mIvIcon.setImageResource(FileDataProvider.adaptGarbageTypeIcon(garbageSet.getType()));
        mTvName.setText(GarbageType.getName(garbageSet.getType()));
        mTvSize.setText(Utils.bytes2kb(garbageSet.getGarbageLength()));
        // The arrow is turned half a circle while the section is expanded.
        mIvArrow.setRotation(isExpanded() ? 180 : 0);
        sectionCheckNotify();
    }

    @Override
    public void sectionCheckNotify() {
        // This call is made for its side effect: it refreshes the state stored in the set that the
        // next lines read.
        getChildItemCheckedCount(getItemData());
        GarbageSet garbageSet = getItemData();
        ((StateCheckImageView) check).setIcon(garbageSet.isCleanAll() ? StateCheckImageView.TYPE_CHECK_ALL
                : garbageSet.isCleanSome() ? StateCheckImageView.TYPE_CHECK_PART : StateCheckImageView.TYPE_CHECK_NOTHING);
    }

    /**
     * A fully selected section is cleared, any other one is fully selected.
     */
    @Override
    public void onCheckClick() {
        boolean checked = !getItemData().isCleanAll();
        getItemData().setCleanable(checked);
        notifyItems(checked);
        sectionCheckNotify();
        if (context instanceof CheckCountCallback) {
            ((CheckCountCallback) context).countCallback(null, checked);
        }
    }

    /**
     * Counts the selected items and stores the section's state (whitelisted items never count).
     */
    @Override
    public int getChildItemCheckedCount(GarbageSet data) {
        int count = 0;
        for (IGarbage garbage : data.getGarbageSet()) {
            if (garbage.isCleanable()) {
                count++;
            }
        }
        // With 4 items of which 1 is whitelisted, the threshold is 3: 3 cleanable items give
        // CLEAN_ALL, 1 gives CLEAN_SOME and 0 gives CLEAN_NONE.
        data.setGarbaeSetState(count == 0 ? GarbageSet.CLEAN_NONE
                : count >= data.getiGarbageWithoutWhitedSize() ? GarbageSet.CLEAN_ALL : GarbageSet.CLEAN_SOME);
        return count;
    }
}
