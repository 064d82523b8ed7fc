/*
 * Shows one language entry in a list row: setData writes the entry's title into the name text, and
 * the caller marks the row chosen or not with check or unCheck, which swap the image in the check
 * icon.
 */
package com.elravan.cleanmaster.ui.me.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.language.LangInfo;

public class LanguageViewHolder extends RecyclerViewHolder<LangInfo>{
    @BindView(R.id.nameView)
    TextView textView;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    public LanguageViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_language);

    }

    @Override
    public void setData(LangInfo itemData) {
        textView.setText(itemData.getTitle());

    }

    public void unCheck() {
        // Resource id 0 clears the image, so the row shows no check mark.
        mIvCheck.setImageResource(0);
    }

    public void check() {
        mIvCheck.setImageResource(R.drawable.ic_choose);
    }
}
