/*
 * Implements the hooks of BaseStorageBrowseView with two RecyclerViews: a vertical list of
 * WalkFile entries and a horizontal path list. setData builds a new adapter on each call, choosing
 * the holder type from isPasteModel. getAdapterData and notifyDataSetChanged act on that
 * storageAdapter, and scrollToPosition acts on the file list.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.holder.FileBrowseViewHolder;
import com.elravan.cleanmaster.holder.FilePasteViewHolder;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.IItemDecoration;

import java.util.List;

public class StorageBrowseView extends BaseStorageBrowseView<RecyclerViewAdapter, RecyclerView> {

    public StorageBrowseView(Context context) {
        super(context);
    }

    public StorageBrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorageBrowseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findRecyclerView() {
        // The inflated layout must contain list and path_list, or the setLayoutManager calls that
        // follow get a null view.
        mRecyclerView = findViewById(R.id.list);
        mPathRecyclerView = ((RecyclerView) findViewById(R.id.path_list));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mPathRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void initRecyclerView(int specPath) {
        int bottomOffset = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
        int dividerWidth = specPath;
        IItemDecoration iItemDecoration = new IItemDecoration();
        iItemDecoration.addConfig(specPath / 8, specPath, dividerWidth, bottomOffset, 0);
        iItemDecoration.addConfig(0, specPath, dividerWidth, bottomOffset);
        mRecyclerView.addItemDecoration(iItemDecoration);
    }

    @Override
    public void setData(List<WalkFile> files) {
        // Paste mode binds rows with FilePasteViewHolder, and otherwise with FileBrowseViewHolder.
        if (isPasteModel) {
            storageAdapter = new RecyclerViewAdapter<FilePasteViewHolder, WalkFile>(files) {
            };
        } else {
            storageAdapter = new RecyclerViewAdapter<FileBrowseViewHolder, WalkFile>(files) {
            };
        }
        mRecyclerView.setAdapter(storageAdapter);
        // The click listener is set again because every setData call replaces the adapter.
        storageAdapter.setOnItemClickedListener(clickedListener);
    }

    @Override
    public List<WalkFile> getAdapterData() {
        return storageAdapter.getDatas();
    }

    @Override
    public void notifyDataSetChanged() {
        storageAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }
}
