/*
 * Section header of the lock-box list. getFiles hands the group's files to the
 * FilesSectionViewHolder base, and setData shows the type label and the file count.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.mediacollecter.FileParentCarrier;

import java.util.List;

/**
 * Header of one kind of file (photos, videos, music, documents) in the lock box, with its count.
 */
public class LockSectionViewHolder extends FilesSectionViewHolder<FileParentCarrier> {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.number)
    TextView mTvNumber;

    public LockSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_lock_section);
    }

    @Override
    List<? extends IFile> getFiles(FileParentCarrier data) {
        // This is the same list whose size setData shows as the count.
        return data.getData();
    }

    @Override
    public void setData(FileParentCarrier carrier) {
        super.setData(carrier);
        mTvTitle.setText(carrier.getType().getLabel());
        // The count is the list size at bind time, so an empty group shows 0.
        mTvNumber.setText(String.valueOf(carrier.getData().size()));
    }
}
