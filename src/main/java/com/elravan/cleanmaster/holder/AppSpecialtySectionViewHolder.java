/*
 * Fills a foldable section header from a WalkCarrier, showing the carrier's title and, as the
 * count, the number of its children.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkCarrier;
import com.elravan.kit.widget.FoldRecyclerViewHolder;

/**
 * Header of one age range of a chat-app category's files, with its file count.
 */
public class AppSpecialtySectionViewHolder extends FoldRecyclerViewHolder<WalkCarrier> {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.number)
    TextView mTvNumber;

    public AppSpecialtySectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_specialty_section_item);
    }

    @Override
    public void setData(WalkCarrier carrier) {
        mTvTitle.setText(carrier.getTitle());
        // The count is the size of the children list at bind time, so a carrier with 12 children
        // shows "12"; it is not refreshed until the header is bound again.
        mTvNumber.setText(String.valueOf(carrier.getChildren().size()));
    }
}
