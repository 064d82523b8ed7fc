/*
 * Fills one large image view with a WalkFile through the grid's thumbnail loader, so the same
 * Uri-or-path rule and video check apply here.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * A large preview of one photo chosen for slimming.
 */
public class ImageSlimmingPreviewViewHolder extends RecyclerViewHolder<WalkFile> {
    @BindView(R.id.iv)
    ImageView mIvImage;

    public ImageSlimmingPreviewViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_photo_slimming_preview);
    }

    @Override
    public void setData(WalkFile walkFile) {
        ImageChooseChildViewHolder.showThumbnail(mIvImage, walkFile);
    }
}
