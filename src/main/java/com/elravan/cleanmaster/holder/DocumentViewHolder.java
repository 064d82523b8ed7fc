/*
 * Binds a WalkFile row where the check box and the row take separate taps: the box toggles the
 * file's cleanable flag and tells the hosting context, and the row opens the file.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

/**
 * A file of a category (documents, music, archives, APKs, downloads): icon, name, size and date.
 * The box ticks it for the operation bar; a tap on the row opens the file.
 */
public class DocumentViewHolder extends RecyclerViewHolder<WalkFile> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.size)
    TextView mTvSize;
    @BindView(R.id.date)
    TextView mTvDate;
    @BindView(R.id.check)
    ImageView mIvCheck;

    public DocumentViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_document_item);
    }

    @Override
    public void setData(WalkFile file) {
        // FileDataProvider chooses the icon from the file; this holder does not.
        FileDataProvider.get().setIcon(mIvIcon, file);
        mTvName.setText(file.getName());
        mTvSize.setText(Utils.bytes2kb(file.length()));
        mTvDate.setText(file.getLastModified());
        // The box's selected state mirrors cleanable, so a recycled row shows this file's flag
        // rather than the previous one.
        mIvCheck.setSelected(file.isCleanable());
        mIvCheck.setOnClickListener(v -> {
            file.setCleanable(!file.isCleanable());
            mIvCheck.setSelected(file.isCleanable());
            // Only a context that implements CheckCountCallback hears of the change, with the file
            // and its new flag; any other context just sees the box flip.
            if (v.getContext() instanceof CheckCountCallback) {
                ((CheckCountCallback) v.getContext()).countCallback(file, file.isCleanable());
            }
        });
        itemView.setOnClickListener(v -> FileUtils.openFiles(v.getContext(), file.instantiate()));
    }
}
