/*
 * Shows an IImageDivider as a folder card with its first file as cover, the file count and the
 * total size. A tap stores the divider in a static field and then starts ImageTimelineActivity.
 */
package com.elravan.cleanmaster.holder;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.mediacollecter.IImageDivider;
import com.elravan.cleanmaster.ui.ImageTimelineActivity;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.utils.Utils;

/**
 * A folder of photos or videos in the file manager: cover, name, count and size. A tap hands the
 * folder to ImageTimelineActivity through Constant.constantIImageDivider.
 */
public class ImageFolderViewHolder extends RecyclerViewHolder<IImageDivider> {
    @BindView(R.id.iv)
    ImageView mIvCover;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.number)
    TextView mTvNumber;
    @BindView(R.id.size)
    TextView mTvSize;

    public ImageFolderViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_file_imagefolder_item);
    }

    @Override
    public void setData(IImageDivider divider) {
        // The cover is taken from the first file, so a divider is expected to hold at least one
        // file.
        ImageChooseChildViewHolder.showThumbnail(mIvCover, divider.getDatas().get(0));
        mTvName.setText(divider.getParent());
        mTvNumber.setText(String.valueOf(divider.getDatas().size()));
        mTvSize.setText(Utils.bytes2kb(divider.getLength()));
        itemView.setOnClickListener(v -> {
            // The divider is passed through the static field, not through the Intent. It is
            // assigned before startActivity, and a later tap on another folder overwrites it.
            Constant.constantIImageDivider = divider;
            v.getContext().startActivity(new Intent(v.getContext(), ImageTimelineActivity.class));
        });
    }
}
