/*
 * Fills a browse row from a WalkFile and shows either an item count or a byte size, depending on
 * whether the file is a directory. FilePasteViewHolder reuses this binding with its own layout.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

/**
 * A row of the storage browser: icon, name, then the item count of a folder or the size of a
 * file, and the date.
 */
public class FileBrowseViewHolder extends RecyclerViewHolder<WalkFile> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.size)
    TextView mTvSize;
    @BindView(R.id.date)
    TextView mTvDate;

    public FileBrowseViewHolder(ViewGroup parent) {
        this(parent, R.layout.adapter_file_other_item);
    }

    /**
     * Package-private so that a subclass in this package can supply another layout holding the
     * same four ids.
     */
    FileBrowseViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void setData(WalkFile walkFile) {
        FileDataProvider.get().setIcon(mIvIcon, walkFile);
        mTvName.setText(walkFile.getName());
        // A folder with 7 children shows "7 items"; a file shows its length through bytes2kb.
        mTvSize.setText(walkFile.isDirectory()
                ? walkFile.getChildrenLength() + " " + itemView.getContext().getString(R.string.items)
                : Utils.bytes2kb(walkFile.length()));
        mTvDate.setText(walkFile.getLastModified());
    }
}
