/*
 * Keeps a section header's three-state box in step with the enabled files of its group, which each
 * subclass supplies through getFiles. Binding and every box tap end in sectionCheckNotify, which
 * picks the icon by comparing getChildItemCheckedCount with enabledCount. A tap also sets the
 * cleanable flag of every enabled file, lets the base update the child rows and reports to a
 * CheckCountCallback host. Disabled files are left out of every count and are never changed.
 */
package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;

import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.ui.home.view.SectionCheckedViewHolder;
import com.elravan.cleanmaster.widget.StateCheckImageView;

import java.util.List;

/**
 * Header of a group of files whose box (a StateCheckImageView with id check) shows whether all,
 * some or none of the group's enabled files are selected, and selects or clears them all.
 */
public abstract class FilesSectionViewHolder<D> extends SectionCheckedViewHolder<D> {

    public FilesSectionViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    abstract List<? extends IFile> getFiles(D data);

    @Override
    public void setData(D d) {
        // super.setData runs first so that getItemData already returns d when the box is redrawn.
        super.setData(d);
        sectionCheckNotify();
    }

    @Override
    public void sectionCheckNotify() {
        // With 5 enabled files, 0 cleanable shows nothing, 5 shows all and 3 shows part; a group
        // with no enabled files always shows nothing.
        int checked = getChildItemCheckedCount(getItemData());
        ((StateCheckImageView) check).setIcon(checked == 0 ? StateCheckImageView.TYPE_CHECK_NOTHING
                : checked == enabledCount(getItemData()) ? StateCheckImageView.TYPE_CHECK_ALL : StateCheckImageView.TYPE_CHECK_PART);
    }

    int enabledCount(D data) {
        int count = 0;
        for (IFile file : getFiles(data)) {
            if (file.isEnable()) count++;
        }
        return count;
    }

    @Override
    public void onCheckClick() {
        // Fewer than all selected, for example 2 of 5, selects all five; all 5 selected clears
        // them.
        boolean checked = getChildItemCheckedCount(getItemData()) < enabledCount(getItemData());
        for (IFile file : getFiles(getItemData())) {
            if (file.isEnable()) file.setCleanable(checked);
        }
        notifyItems(checked);
        sectionCheckNotify();
        if (context instanceof CheckCountCallback) {
            ((CheckCountCallback) context).countCallback(null, checked);
        }
    }

    @Override
    public int getChildItemCheckedCount(D data) {
        int count = 0;
        for (IFile file : getFiles(data)) {
            if (file.isEnable() && file.isCleanable()) count++;
        }
        return count;
    }
}
