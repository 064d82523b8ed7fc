/*
 * Header of a group of duplicate files. getFiles passes the group's copies to the
 * FilesSectionViewHolder base. setData shows a numbered title and the size text from getUnitSize.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.RepeatGarbage;

import java.util.List;

/**
 * Header of one group of duplicate files: its number and the size of all its copies.
 */
public class RepeatDateSectionViewHolder extends FilesSectionViewHolder<RepeatGarbage> {
    @BindView(R.id.date)
    TextView mTvTitle;
    @BindView(R.id.size)
    TextView mTvSize;

    public RepeatDateSectionViewHolder(ViewGroup parent) {
        // This holder shares adapter_media_date with the photo date header, so the title goes into
        // the view with id date.
        super(parent, R.layout.adapter_media_date);
    }

    @Override
    List<? extends IFile> getFiles(RepeatGarbage data) {
        return data.getData();
    }

    @Override
    public void setData(RepeatGarbage garbage) {
        super.setData(garbage);
        // The shown number is the section index plus one; section 0 shows as the repeat_section
        // string followed by " 1".
        mTvTitle.setText(context.getString(R.string.repeat_section) + " " + (getSection() + 1));
        mTvSize.setText(garbage.getUnitSize());
    }
}
