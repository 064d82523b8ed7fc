/*
 * Bucket row of the photo clean list. setData fills the name, count and size, picks a cover, and
 * wires the tap only when the bucket holds files. The tap stores the bucket in a shared static
 * field rather than in the Intent, then starts the timeline screen.
 */
package com.elravan.cleanmaster.holder;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.image.IMediaGarbageResults;
import com.elravan.cleanmaster.ui.PhotoCleanTimelineActivity;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One bucket of the photo clean: its name, file count and size, and a cover from its newest file.
 * A tap hands the bucket to PhotoCleanTimelineActivity through Constant.constantFileIImageResults.
 */
public class PhotoFloderViewHolder extends RecyclerViewHolder<IMediaGarbageResults> {
    @BindView(R.id.iv)
    ImageView mIvCover;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.number)
    TextView mTvNumber;
    @BindView(R.id.size)
    TextView mTvSize;

    public PhotoFloderViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_file_imagefolder_item);
    }

    @Override
    public void setData(IMediaGarbageResults results) {
        mTvName.setText(results.getName());
        // This count decides both the cover branch and whether the row responds to taps.
        int files = results.getFilesSize();
        mTvNumber.setText(String.valueOf(files));
        mTvSize.setText(results.getFormatTotalLength());
        if (files > 0) {
            // When files is above 0, the first group of getDatas and that group's first file must
            // exist, because both are read by index.
            ImageChooseChildViewHolder.showThumbnail(mIvCover, results.getDatas().get(0).getDatas().get(0));
        } else {
            // An empty bucket shows a fixed image icon instead of a thumbnail.
            mIvCover.setImageResource(R.drawable.ic_format_image);
        }
        // Passing null removes any listener left by an earlier bind of this recycled row, so an
        // empty bucket cannot be opened.
        itemView.setOnClickListener(files == 0 ? null : v -> {
            // The static field is written before startActivity, so it already holds this bucket
            // when the activity is launched.
            Constant.constantFileIImageResults = results;
            v.getContext().startActivity(new Intent(v.getContext(), PhotoCleanTimelineActivity.class));
        });
    }
}
