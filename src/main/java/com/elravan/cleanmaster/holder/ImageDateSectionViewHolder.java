/*
 * Builds one day's header of the photo list from an IImageDivider. Its files feed the shared
 * three-state box logic and the date text fills the header.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;

import java.util.List;

/**
 * Header of the photos of one day (the divider's parent is the formatted date).
 */
public class ImageDateSectionViewHolder extends FilesSectionViewHolder<IImageDivider> {
    @BindView(R.id.date)
    TextView mTvDate;

    public ImageDateSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_image_date);
    }

    @Override
    List<? extends IFile> getFiles(IImageDivider data) {
        return data.getDatas();
    }

    @Override
    public void setData(IImageDivider divider) {
        // The base binds first and redraws the box for this divider's files.
        super.setData(divider);
        mTvDate.setText(divider.getParent());
    }
}
