/*
 * Shows the tool entries from ItemFactory.createTools, plus an ad in native_frame. isUseList
 * always returns true, so the layout is activity_toolbox and initList runs. initList sets up a
 * vertical RecyclerView with fixed-height rows and IItemDecoration spacing. initNews instead wires
 * the tagged children of the parent view to the same tools by index. getLayoutResID and initView
 * must agree through isUseList, because each branch looks up ids it expects in the matching
 * layout.
 */
package com.elravan.cleanmaster.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.item.ItemFactory;
import com.elravan.cleanmaster.home.HomeListViewHolder;
import com.elravan.cleanmaster.widget.TemplateView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.widget.IItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ToolboxActivity extends BaseActivity {

    RecyclerView recyclerView;
    TemplateView templateView;

    /**
     * Subscriber for the list built in initNews. It ignores the list it is given.
     */
    static void logNews(List list) {
        Log.e("ff", " ");
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    boolean isUseList() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        if (isUseList())
            return R.layout.activity_toolbox;
        return R.layout.activity_toolbox_news;
    }

    @Override
    public void initData() {
        setTitle(R.string.home_tool_box);
    }

    @Override
    public void initView() {
        if (isUseList())
            initList();
        else initNews();
        Ad_class.refreshAd(findViewById(R.id.native_frame), this);

    }

    private void initList() {
        recyclerView = findViewById(R.id.list);
        templateView = findViewById(R.id.templateView);

        // One dp_40 offset supplies three values, and half of it supplies the fourth. For example,
        // if space is 120 px the last value is 60 px. Integer division drops the half pixel for
        // odd sizes.
        int space = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        IItemDecoration itemDecoration = new IItemDecoration();
        itemDecoration.addConfig(0, space, space, space / 2);
        recyclerView.addItemDecoration(itemDecoration);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<HomeListViewHolder, ItemData>(ItemFactory.createTools()) {
            @Override
            public void onBindViewHolder(HomeListViewHolder holder, int position) {
                // The height is set after the base bind, so every row is dp_116 tall whatever the
                // item layout declares.
                super.onBindViewHolder(holder, position);
                {
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    layoutParams.height = ToolboxActivity.this.getResources().getDimensionPixelOffset(R.dimen.dp_116);
                    holder.itemView.setLayoutParams(layoutParams);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    private void initNews() {
        List<ItemData> createTools = ItemFactory.createTools();

        View.OnClickListener onClickListener = v -> {
            // Each clickable child's tag must be a String holding an index into createTools. For
            // example, tag "2" opens the third tool, and a non-numeric tag throws
            // NumberFormatException on click.
            ItemData click = createTools.get(Integer.parseInt((String) v.getTag()));
            ItemData.click(v.getContext(), click);
        };

        ViewGroup parent = findViewById(R.id.parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childAt = parent.getChildAt(i);
            // Children without a tag get no listener, so only tagged children act as tool buttons.
            if (childAt.getTag() != null) {
                childAt.setOnClickListener(onClickListener);
            }
        }

        // Builds an empty list on an io thread and hands it to logNews on the main thread.
        Observable.just(true)
                .map(aBoolean -> new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToolboxActivity::logNews);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
