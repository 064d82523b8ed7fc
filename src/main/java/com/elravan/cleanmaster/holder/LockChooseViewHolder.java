/*
 * Shows one lock-box file as a row the user can tick. setData fills the icon, the display name and
 * the size. The ItemSelectedViewHolder base drives the tick box through itemCheck and
 * getDataChecked. The tick is stored on the file as its cleanable flag, so the selection stays
 * with the data rather than with the recycled view.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.FileDataProvider;
import com.elravan.cleanmaster.app.LockBoxHelper;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.ui.home.view.ItemSelectedViewHolder;
import com.z048.common.utils.Utils;

/**
 * A file hidden in the lock box, under its original name, with a box to tick it for moving out.
 */
public class LockChooseViewHolder extends ItemSelectedViewHolder<WalkFile> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.size)
    TextView mTvSize;

    public LockChooseViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_lock_choose);
    }

    @Override
    public void setData(WalkFile file) {
        // Base setData runs first; getDataChecked later reads the file back through getItemData.
        super.setData(file);
        FileDataProvider.get().setIcon(mIvIcon, file);
        // The stored name goes through LockBoxHelper.getFileName before it is shown, rather than
        // being displayed as is.
        mTvName.setText(LockBoxHelper.getFileName(file.getName()));
        mTvSize.setText(Utils.bytes2kb(file.length()));
    }

    @Override
    public void itemCheck(WalkFile file, boolean checked) {
        // This writes the same cleanable flag that getDataChecked reads.
        file.setCleanable(checked);
    }

    @Override
    public boolean getDataChecked() {
        return getItemData().isCleanable();
    }
}
