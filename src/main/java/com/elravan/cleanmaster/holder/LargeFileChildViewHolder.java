/*
 * Binds a WalkFile as one row of the large file list, filling the icon, the name, where the file
 * lies and its size. The base box reads and writes the file's cleanable flag through
 * getDataChecked and itemCheck. The icon comes from FileDataProvider, which picks it for the file.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.ui.home.view.ItemSelectedViewHolder;
import com.z048.common.utils.Utils;

/**
 * One large file: icon, name, where it lies (folder or app) and size, with its selection box.
 */
public class LargeFileChildViewHolder extends ItemSelectedViewHolder<WalkFile> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.location)
    TextView mTvSource;
    @BindView(R.id.size)
    TextView mTvSize;

    public LargeFileChildViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_large_item);
    }

    @Override
    public void setData(WalkFile file) {
        super.setData(file);
        FileDataProvider.get().setIcon(mIvIcon, file);
        mTvName.setText(file.getName());
        // A non-null source is shown as its String.valueOf text; otherwise the parent folder path
        // is shown.
        mTvSource.setText(file.getSource() != null ? String.valueOf(file.getSource()) : file.getParent());
        mTvSize.setText(Utils.bytes2kb(file.length()));
    }

    @Override
    public void itemCheck(WalkFile file, boolean checked) {
        file.setCleanable(checked);
    }

    @Override
    public boolean getDataChecked() {
        return getItemData().isCleanable();
    }
}
