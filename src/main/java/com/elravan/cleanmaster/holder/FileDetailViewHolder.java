/*
 * Fills a detail row from one WalkFile, formatting the size through bytes2kb and showing the path
 * after a label.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

/**
 * Details of one selected file: name, place, size and date.
 */
public class FileDetailViewHolder extends RecyclerViewHolder<WalkFile> {
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.location)
    TextView mTvPath;
    @BindView(R.id.size)
    TextView mTvSize;
    @BindView(R.id.date)
    TextView mTvDate;

    public FileDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_filedetail_item);
    }

    @Override
    public void setData(WalkFile walkFile) {
        mTvName.setText(walkFile.getName());
        // The label is the path string resource followed by ": ", so if that resource reads Path,
        // the path /sdcard/a.txt is shown as "Path: /sdcard/a.txt".
        mTvPath.setText(itemView.getContext().getString(R.string.path) + ": " + walkFile.getPath());
        mTvSize.setText(Utils.bytes2kb(walkFile.length()));
        mTvDate.setText(walkFile.getLastModified());
    }
}
