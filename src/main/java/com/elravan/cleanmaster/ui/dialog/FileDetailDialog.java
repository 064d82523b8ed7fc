/*
 * Full-screen dialog that lists WalkFile entries in a vertical RecyclerView with
 * FileDetailViewHolder rows. Callers supply the entries through setData, which needs recyclerView
 * already bound. Only the ok view is named, and 0 is returned for cancel.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.holder.FileDetailViewHolder;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.dialog.FullScreenDialog;
import com.elravan.kit.widget.IItemDecoration;

import java.util.List;

public class FileDetailDialog extends FullScreenDialog<TextView, String> {

    @BindView(R.id.content)
    RecyclerView recyclerView;
    public FileDetailDialog(Activity activity) {
        super(activity, R.layout.dialog_file_detail);

    }



    /**
     * Each call adds one more IItemDecoration on top of any added earlier, configured with the
     * dp_20 dimension as its only nonzero value. It then installs a fresh linear layout manager
     * and a new adapter over datas.
     */
    public void setData(List<WalkFile> datas){
        IItemDecoration itemOffsetDecoration=new IItemDecoration();
        itemOffsetDecoration.addConfig(0,0,0,recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_20));
        recyclerView.addItemDecoration(itemOffsetDecoration);
        RecyclerViewAdapter temp =new RecyclerViewAdapter<FileDetailViewHolder, WalkFile>(datas){};
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(temp);
    }

    @Override
    protected void onOkClick(View v) {
        super.onOkClick(v);
    }

    @Override
    protected int getCancelViewId() {
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }
}
