package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;

/**
 * A row of the storage browser while pasting: only folders are targets, so files are dimmed.
 */
public class FilePasteViewHolder extends FileBrowseViewHolder {

    public FilePasteViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_file_paste_item);
    }

    @Override
    public void setData(WalkFile walkFile) {
        super.setData(walkFile);
        itemView.setAlpha(walkFile.isDirectory() ? 1f : 0.4f);
        itemView.setEnabled(walkFile.isDirectory());
    }
}
