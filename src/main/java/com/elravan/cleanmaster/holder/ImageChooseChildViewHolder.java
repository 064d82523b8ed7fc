/*
 * Binds a WalkFile as a grid tile: the play mark appears for videos and the thumbnail loads
 * through GlideManager. isVideo and showThumbnail are static, so the folder cover and slimming
 * preview holders reuse them for any IFile. The base box reads getDataChecked and writes through
 * itemCheck, and both use the file's cleanable flag.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.ui.home.view.ItemSelectedViewHolder;
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.cleanmaster.widget.GlideRequestOptionMgr;
import com.z048.common.utils.GlideManager;

import java.io.File;

/**
 * A photo or video tile of a grid with its selection box; ticking it marks the file cleanable.
 */
public class ImageChooseChildViewHolder extends ItemSelectedViewHolder<WalkFile> {
    @BindView(R.id.iv)
    ImageView mIvImage;
    @BindView(R.id.play)
    View mPlay;

    public ImageChooseChildViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_image_choose);
    }

    @Override
    public void setData(WalkFile walkFile) {
        super.setData(walkFile);
        mPlay.setVisibility(isVideo(walkFile) ? View.VISIBLE : View.GONE);
        showThumbnail(mIvImage, walkFile);
    }

    static boolean isVideo(IFile file) {
        String mime = file.getMimeType();
        // A missing or empty stored MIME type falls back to one looked up from the file name.
        // "video/mp4" counts as video and "image/jpeg" does not.
        return (mime == null || mime.isEmpty() ? FileUtils.getMIMEType(file.getName()) : mime).startsWith("video");
    }

    /**
     * Loads the file's picture (a frame for a video) into view, from its content Uri when it has
     * one.
     */
    static void showThumbnail(ImageView view, IFile file) {
        boolean video = isVideo(file);
        // The Uri is preferred; without one, the file at the path is loaded. The format icon that
        // isVideo selects goes into the small request options.
        GlideManager.displayImage(view, file.getUri() != null ? file.getUri() : new File(file.getPath()),
                GlideRequestOptionMgr.get().getRequestOptionSmall(video ? R.drawable.ic_format_video : R.drawable.ic_format_image));
    }

    @Override
    public void itemCheck(WalkFile walkFile, boolean checked) {
        walkFile.setCleanable(checked);
    }

    @Override
    public boolean getDataChecked() {
        return getItemData().isCleanable();
    }
}
