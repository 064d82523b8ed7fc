/*
 * Lists the UI-block entries kept by BaseApplication, one string per row through LogViewHolder.
 * The title gives the entry count and the getTimeBlock threshold. The adapter wraps the list
 * returned by getUiBlockList. The clear button calls clearUiBlockList, refreshes the adapter and
 * rebuilds the title.
 */
package com.elravan.cleanmaster.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.holder.LogViewHolder;
import com.elravan.kit.base.BaseApplication;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.base.ToolBarActivity;
import com.elravan.kit.widget.SimpleDividerDecoration;

import java.util.List;

public class UiBlockLogActivity extends ToolBarActivity {

    @BindView(R.id.btnClear)
    Button btnClear;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_ui_block_log;
    }

    @Override
    public void initData() {
        List<String> uiBlockList = BaseApplication.getInstance().getUiBlockList();
        SimpleDividerDecoration decoration = new SimpleDividerDecoration(Color.GRAY, 3, false);
        recyclerView.addItemDecoration(decoration);
        // The format takes the count first and the threshold second, e.g. 3 entries with a
        // threshold of 500 gives 3个方法执行超过500毫秒.
        setTitle((String.format("%d个方法执行超过%d毫秒",
                uiBlockList.size(),
                BaseApplication.getInstance().getTimeBlock())));
        recyclerView.setAdapter(new RecyclerViewAdapter<LogViewHolder, String>(uiBlockList) {
        });
        // Clicks are wired here rather than in the view binding, which only fills the fields.
        btnClear.setOnClickListener(this::onClearClicked);
    }

    public void onClearClicked(View v) {
        BaseApplication.getInstance().clearUiBlockList();
        // This refresh only shows an empty list if clearUiBlockList empties that same instance.
        // The title count is refreshed from the current list.
        recyclerView.getAdapter().notifyDataSetChanged();
        setTitle(String.format("%d个方法执行超过%d毫秒",
                BaseApplication.getInstance().getUiBlockList().size(),
                BaseApplication.getInstance().getTimeBlock()));
    }
}
