/*
 * Shows the tool entries from ItemFactory.createTools in one of two layouts, chosen by isUseList.
 * getLayoutResID and initView both ask isUseList, so the inflated layout always holds the ids that
 * the chosen init path looks up. In list mode, initView loads the native ad slot and fills a
 * vertical RecyclerView whose rows are forced to one fixed height. In the other mode, it attaches
 * a shared click listener to the tagged children of a static layout. Status-bar content is dark
 * only outside night mode.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.item.ItemFactory;
import com.elravan.cleanmaster.home.HomeListViewHolder;
import com.elravan.cleanmaster.widget.TemplateView;
import com.elravan.kit.base.BaseFragment;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.bean.item.ItemData;
import com.elravan.kit.widget.IItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ToolboxFragment extends BaseFragment {

    /**
     * Dark status-bar content is requested only when night mode is off.
     */
    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return isUseList() ? R.layout.activity_toolbox : R.layout.activity_toolbox_news;
    }

    @Override
    public void initView(View decoreView) {
        if(isUseList()){
            initList(decoreView);
        }else {
            initNews(decoreView);
        }
    }

    /**
     * Assigned only in initList, so it stays null when the other layout path builds the screen.
     */
    RecyclerView recyclerView;
    TemplateView templateView;

    private void initList(View root) {
        // The ad is loaded into native_frame before the list is built, so activity_toolbox must
        // contain that view.
        Ad_class.refreshAd(root.findViewById(R.id.native_frame),getActivity());
        recyclerView = (RecyclerView)root.findViewById(R.id.list);
        // One dp_40 pixel value drives the decoration: three arguments use it whole and the last
        // uses half, so 120 px gives 120, 120 and 60.
        int margin = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        IItemDecoration decoration = new IItemDecoration();
        decoration.addConfig(0,margin,margin,margin/2);
        recyclerView.addItemDecoration(decoration);
        // The adapter is built over the list ItemFactory.createTools returns; binding is left to
        // the base class except for the row height override.
        RecyclerViewAdapter<HomeListViewHolder, ItemData> adapter = new RecyclerViewAdapter<HomeListViewHolder, ItemData>(ItemFactory.createTools()) {

            @Override
            public void onBindViewHolder(HomeListViewHolder holder, int position) {
                // Base binding runs first, then the row's existing layout params get a fixed
                // dp_116 height and are set back so the new height is requested; every row gets
                // the same height whatever its content.
                super.onBindViewHolder(holder, position);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_116);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };;
        // Vertical and not reversed, so the first tool is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);

    }
    private void initNews(View root) {
        final List<ItemData> createTools = ItemFactory.createTools();
        // each tagged child carries its index in the tools list as a String tag
        final View.OnClickListener itemClickListener = view -> ItemData.click(view.getContext(), createTools.get(Integer.parseInt((String) view.getTag())));
        ViewGroup parent = (ViewGroup) root.findViewById(R.id.parent);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child.getTag() != null) {
                child.setOnClickListener(itemClickListener);
            }
        }
        Observable.just(true)
                .map(new Function<Boolean, List>() {

                    @Override
                    public List apply(@NonNull Boolean aboolean) throws Throwable {
                        return createTools;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Decides both the layout resource and the init path; as written it returns true, so the list
     * path is taken.
     */
    boolean isUseList(){
        return true;
    }
}
