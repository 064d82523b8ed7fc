/*
 * Group header of the photo clean, built on FilesSectionViewHolder. getFiles gives the base the
 * group's file list, and setData adds the group name and its total size.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.image.MediaCarrier;
import com.z048.common.utils.Utils;

import java.util.List;

/**
 * Header of one group of a photo-clean bucket (a date, an app or a folder) with its size.
 */
public class MediaDateSectionViewHolder extends FilesSectionViewHolder<MediaCarrier> {
    @BindView(R.id.date)
    TextView mTvDate;
    @BindView(R.id.size)
    TextView mTvSize;

    public MediaDateSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_media_date);
    }

    @Override
    List<? extends IFile> getFiles(MediaCarrier data) {
        return data.getDatas();
    }

    @Override
    public void setData(MediaCarrier carrier) {
        // The base setData runs before the labels are filled.
        super.setData(carrier);
        mTvDate.setText(carrier.getName());
        // Utils.bytes2kb turns the total bytes from getTotalFileLength into display text.
        mTvSize.setText(Utils.bytes2kb(carrier.getTotalFileLength()));
    }
}
