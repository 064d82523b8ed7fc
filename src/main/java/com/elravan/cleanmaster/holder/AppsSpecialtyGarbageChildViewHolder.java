/*
 * Shows one AppSpecialtyChildGarbage row and ties its selection to the item's cleanable flag:
 * itemCheck writes the flag and getDataChecked reads it back from the bound item. Binding also
 * sets a click that opens AppsSpecialtyDeatilDialog for that item.
 */
package com.elravan.cleanmaster.holder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyChildGarbage;
import com.elravan.cleanmaster.ui.dialog.AppsSpecialtyDeatilDialog;
import com.elravan.cleanmaster.ui.home.view.ItemSelectedViewHolder;
import com.z048.common.utils.Utils;

/**
 * One category of a chat app's files (cache, pictures, videos...): icon, name, file count and
 * size, with its selection box. Categories not cleaned by default ask to be looked at first; a tap
 * shows the files.
 */
public class AppsSpecialtyGarbageChildViewHolder extends ItemSelectedViewHolder<AppSpecialtyChildGarbage> {
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.number)
    TextView mTvNumber;
    @BindView(R.id.size)
    TextView mTvSize;

    public AppsSpecialtyGarbageChildViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_appspecialty_child);
    }

    @Override
    public void setData(AppSpecialtyChildGarbage garbage) {
        super.setData(garbage);
        mIvIcon.setImageDrawable(garbage.getIcon());
        // Falls back to the category when the item has no name.
        mTvName.setText(garbage.getName() != null ? garbage.getName() : garbage.getCategory());
        // An enabled item shows its count, so 5 becomes "5 items"; a disabled one shows the
        // view_details text in place of a count.
        mTvNumber.setText(garbage.isEnable() ? garbage.getGarbageNumber() + " " + itemView.getContext().getString(R.string.items)
                : itemView.getContext().getString(R.string.view_details));
        mTvSize.setText(Utils.bytes2kb(garbage.getSize()));
        // Set on each bind so that a recycled row opens the item it now shows; the cast requires
        // the row to sit in an Activity context.
        itemView.setOnClickListener(v -> {
            AppsSpecialtyDeatilDialog dialog = new AppsSpecialtyDeatilDialog((Activity) v.getContext());
            dialog.setData(garbage);
            dialog.show();
        });
    }

    @Override
    public void itemCheck(AppSpecialtyChildGarbage garbage, boolean checked) {
        garbage.setCleanable(checked);
    }

    @Override
    public boolean getDataChecked() {
        return getItemData().isCleanable();
    }
}
