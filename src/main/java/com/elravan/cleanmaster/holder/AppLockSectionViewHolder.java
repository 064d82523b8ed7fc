package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.entity.LockAppCategory;
import com.elravan.kit.widget.FoldRecyclerViewHolder;

/**
 * Section header of the app lock list: the group title and an arrow showing whether the group is
 * unfolded. A tap folds or unfolds it (done by the adapter).
 */
public class AppLockSectionViewHolder extends FoldRecyclerViewHolder<LockAppCategory> {
    TextView titleView;
    ImageView arrowView;

    public AppLockSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_app_lock_section);
        titleView = itemView.findViewById(R.id.title);
        arrowView = itemView.findViewById(R.id.arrow);
    }

    @Override
    public void setData(LockAppCategory category) {
        titleView.setText(category.getTitle());
        arrowView.setImageResource(isExpanded() ? R.drawable.ic_forward_up : R.drawable.ic_forward_down);
    }
}
