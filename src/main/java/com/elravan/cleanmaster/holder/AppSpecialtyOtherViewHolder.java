/*
 * Binds a non-media IFile to one row: an icon for its type, its name, its size as text and its
 * date. All four views are set on every bind, so a recycled row keeps nothing from its previous
 * file.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.kit.widget.FoldRecyclerViewHolder;
import com.z048.common.utils.Utils;

/**
 * A non-media file of a chat app: type icon, name, size and date.
 */
public class AppSpecialtyOtherViewHolder extends FoldRecyclerViewHolder<IFile> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.size)
    TextView mTvSize;
    @BindView(R.id.date)
    TextView mTvDate;

    public AppSpecialtyOtherViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_specialty_other_item);
    }

    @Override
    public void setData(IFile file) {
        // FileDataProvider picks the icon from the file and its MIME type, so files with the same
        // MIME type share an icon.
        mIvIcon.setImageResource(FileDataProvider.get().getIconResId(file, file.getMimeType()));
        mTvName.setText(file.getName());
        // The raw byte length is turned into readable size text before it is shown.
        mTvSize.setText(Utils.bytes2kb(file.length()));
        mTvDate.setText(file.getLastModified());
    }
}
