/*
 * Recycler list row that shows one scanned file's path; the generated view binding class fills the
 * pathView field from the inflated row layout.
 */
package com.elravan.cleanmaster.ui.home.garbage;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.kit.base.RecyclerViewHolder;

public class CacheGarbageSubItemView extends RecyclerViewHolder<WalkFile> {

    @BindView(R.id.pathView)
    TextView pathView;

    public CacheGarbageSubItemView(ViewGroup parent) {
        super(parent, R.layout.listitem_cache_grabage_subitem);
    }

    @Override
    public void setData(WalkFile data) {
        // Shows the raw path string. The data must be non-null because getPath is called on it
        // directly.
        pathView.setText(data.getPath());
    }
}
