/*
 * Shows the name of one BaseStorageBrowseView.Folder in a breadcrumb row; the text is the only
 * thing set on bind.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.BaseStorageBrowseView;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One folder of the storage browser's breadcrumb row.
 */
public class FilePathViewHolder extends RecyclerViewHolder<BaseStorageBrowseView.Folder> {
    @BindView(R.id.name)
    TextView mTvName;

    public FilePathViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_file_path_item);
    }

    @Override
    public void setData(BaseStorageBrowseView.Folder folder) {
        // No click listener is set in this holder.
        mTvName.setText(folder.getName());
    }
}
