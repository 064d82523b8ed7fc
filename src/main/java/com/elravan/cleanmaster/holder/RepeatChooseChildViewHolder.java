/*
 * Selectable row for one copy of a duplicate file. setData chooses between a thumbnail and a type
 * icon by MIME type. The selection is stored in the file's cleanable flag, which itemCheck writes
 * and getDataChecked reads.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.ui.home.view.ItemSelectedViewHolder;
import com.z048.common.utils.Utils;

/**
 * One copy of a duplicate file: its picture (or type icon), name and size, with a selection box.
 */
public class RepeatChooseChildViewHolder extends ItemSelectedViewHolder<IFile> {
    @BindView(R.id.iv)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.size)
    TextView mTvSize;

    public RepeatChooseChildViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_repeat_choose);
    }

    @Override
    public void setData(IFile file) {
        super.setData(file);
        // A null MIME type becomes an empty string, which matches neither prefix and so falls
        // through to the type icon.
        String mime = file.getMimeType() == null ? "" : file.getMimeType();
        // The prefix checks accept any subtype; for example, image/jpeg and video/mp4 both get a
        // thumbnail.
        if (mime.startsWith("image") || mime.startsWith("video")) {
            ImageChooseChildViewHolder.showThumbnail(mIvIcon, file);
        } else {
            // Any other type, such as a text file, gets the icon chosen by FileDataProvider.
            FileDataProvider.get().setIcon(mIvIcon, file);
        }
        mTvName.setText(file.getName());
        mTvSize.setText(Utils.bytes2kb(file.length()));
    }

    @Override
    public void itemCheck(IFile file, boolean checked) {
        // Ticking or unticking writes straight to the file, not to the view.
        file.setCleanable(checked);
    }

    @Override
    public boolean getDataChecked() {
        return getItemData().isCleanable();
    }
}
