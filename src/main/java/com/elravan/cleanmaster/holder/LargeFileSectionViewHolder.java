/*
 * Binds a LargeData group as a header of the large file list. The base supplies the three-state
 * box over the files from getData, and this class fills the icon, name, description and size.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.garbage.LargeData;
import com.z048.common.utils.Utils;

import java.util.List;

/**
 * Header of one group of large files (a file type or an app): icon, name, what it holds and its
 * size.
 */
public class LargeFileSectionViewHolder extends FilesSectionViewHolder<LargeData> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.tip)
    TextView mTvDescribe;
    @BindView(R.id.size)
    TextView mTvSize;

    public LargeFileSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_large_section);
    }

    @Override
    List<? extends IFile> getFiles(LargeData data) {
        return data.getData();
    }

    @Override
    public void setData(LargeData data) {
        super.setData(data);
        // A drawable held by the group takes precedence; otherwise the icon is looked up from the
        // group's type.
        if (data.getIcon() != null) {
            mIvIcon.setImageDrawable(data.getIcon());
        } else {
            mIvIcon.setImageResource(FileDataProvider.adaptLargeIcon(data.getType()));
        }
        // A null name falls back to the string resource. A description resource of 0 gives empty
        // text, so a reused header shows no old description.
        mTvName.setText(data.getName() != null ? data.getName() : context.getString(data.getStringRes()));
        mTvDescribe.setText(data.getDescribeRes() != 0 ? context.getString(data.getDescribeRes()) : "");
        mTvSize.setText(Utils.bytes2kb(data.getFileLength()));
    }
}
