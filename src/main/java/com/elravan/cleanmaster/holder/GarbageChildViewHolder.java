/*
 * Shows one garbage item and keeps its cleanable flag in step with the row's box through itemCheck
 * and getDataChecked. Items that carry a package name (CacheGarbage and CacheForRGarbage) open a
 * WhiteDialog from a row tap or from activatedClick. Confirming the dialog flips the item's
 * whitelist flag and rewrites the stored package list. It then rebinds the row, refreshes the
 * section and tells an IProtectedCallback host.
 */
package com.elravan.cleanmaster.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.CacheForRGarbage;
import com.elravan.cleanmaster.entity.garbage.CacheGarbage;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.cleanmaster.ui.dialog.WhiteDialog;
import com.elravan.cleanmaster.ui.home.view.IProtectedCallback;
import com.elravan.cleanmaster.ui.home.view.ItemSelectedViewHolder;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One garbage item: icon, name, size and its check box. A tap on an app's cache offers to put the
 * app on (or take it off) the whitelist kept in "app_whitelist"; a whitelisted item is marked and
 * its box cannot be ticked.
 */
public class GarbageChildViewHolder extends ItemSelectedViewHolder<IGarbage> {
    /**
     * Storage key of the list of whitelisted package names, read and written through MmkvUtil.
     */
    static final String KEY_APP_WHITELIST = "app_whitelist";

    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.size)
    TextView mTvSize;
    @BindView(R.id.tip)
    TextView mTvProtected;

    public GarbageChildViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_garbage_child);
    }

    @Override
    public void setData(IGarbage garbage) {
        Object icon = garbage.getIcon();
        if (icon instanceof Drawable) {
            mIvIcon.setImageDrawable((Drawable) icon);
        } else if (icon instanceof Integer) {
            mIvIcon.setImageResource((Integer) icon);
        }
        mTvName.setText(garbage.getName());
        mTvSize.setText(Utils.bytes2kb(garbage.getSize()));
        // A whitelisted item shows the tip and has its box activated.
        mTvProtected.setVisibility(garbage.isWhited() ? View.VISIBLE : View.GONE);
        check.setActivated(garbage.isWhited());
        String pkg = getPackageName(garbage);
        // Items without a package get a null listener, so a reused row does not keep the previous
        // item's dialog.
        itemView.setOnClickListener(pkg == null ? null : v -> showWhiteDialog(garbage, pkg));
        super.setData(garbage);
    }

    /**
     * Any other garbage type yields null, which turns the whitelist dialog off for it.
     */
    static String getPackageName(IGarbage garbage) {
        return garbage instanceof CacheGarbage ? ((CacheGarbage) garbage).getPackageName()
                : garbage instanceof CacheForRGarbage ? ((CacheForRGarbage) garbage).getPackageName() : null;
    }

    @Override
    public void activatedClick() {
        String pkg = getPackageName(getItemData());
        if (pkg != null) {
            showWhiteDialog(getItemData(), pkg);
        }
    }

    void showWhiteDialog(IGarbage garbage, String pkg) {
        // The cast requires the row to sit in an Activity context.
        WhiteDialog dialog = new WhiteDialog((Activity) itemView.getContext());
        dialog.setData(garbage);
        dialog.setOkClickListener(v -> {
            // Confirming always toggles: a whitelisted item is taken off the list, and any other
            // item is put on it.
            boolean whited = !garbage.isWhited();
            List<String> whiteList = MmkvUtil.getSerializableList(KEY_APP_WHITELIST);
            // The code works on a copy, starting empty when nothing is stored yet, so the list
            // read from storage is not changed in place.
            whiteList = whiteList == null ? new ArrayList<>() : new ArrayList<>(whiteList);
            // Removing first keeps each package at most once. With [a, b] stored and pkg b,
            // whitelisting gives [a, b] and clearing gives [a].
            whiteList.remove(pkg);
            if (whited) {
                whiteList.add(pkg);
            }
            MmkvUtil.put(KEY_APP_WHITELIST, whiteList);
            garbage.setWhited(whited);
            // Rebinding refreshes the tip, the box and the listener for the new flag;
            // notifySection then lets the header recount.
            setData(garbage);
            notifySection();
            if (itemView.getContext() instanceof IProtectedCallback) {
                ((IProtectedCallback) itemView.getContext()).onFuncProtected(garbage, whited);
            }
        });
        dialog.show();
    }

    @Override
    public void itemCheck(IGarbage garbage, boolean checked) {
        garbage.setCleanable(checked);
    }

    @Override
    public boolean getDataChecked() {
        return getItemData().isCleanable();
    }
}
