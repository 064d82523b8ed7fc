/*
 * Shows one IFile as a thumbnail through Glide. The video flag picks both the play mark and the
 * placeholder image, so it has to be right before each bind.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.widget.GlideRequestOptionMgr;
import com.elravan.kit.widget.FoldRecyclerViewHolder;
import com.z048.common.utils.GlideManager;

import java.io.File;

/**
 * A photo or video tile of a chat app's media; videos carry a play mark.
 */
public class AppSpecialtyMediaViewHolder extends FoldRecyclerViewHolder<IFile> {
    @BindView(R.id.iv)
    ImageView mIvImage;
    @BindView(R.id.play)
    View mPlay;
    /**
     * Not part of the bound data: the adapter must call setVideoType before setData, or the flag
     * left from the previous bind, or false, is used.
     */
    boolean video;

    public AppSpecialtyMediaViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_specialty_media_item);
    }

    public void setVideoType(boolean video) {
        this.video = video;
    }

    @Override
    public void setData(IFile file) {
        mPlay.setVisibility(video ? View.VISIBLE : View.GONE);
        // A content Uri is used when the file has one; otherwise a File built from its path is
        // loaded.
        GlideManager.displayImage(mIvImage, file.getUri() != null ? file.getUri() : new File(file.getPath()),
                GlideRequestOptionMgr.get().getRequestOptionSmall(video ? R.drawable.ic_format_video : R.drawable.ic_format_image));
    }
}
