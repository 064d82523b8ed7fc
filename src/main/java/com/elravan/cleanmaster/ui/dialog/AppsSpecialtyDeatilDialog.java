/*
 * Full-screen dialog that shows one app's group of junk files. setData fills the header with the
 * group's name, file count and size, then starts a loading animation. On an io thread the files
 * are sorted into at most four sections by age. Back on the main thread the animation stops and a
 * RecyclerView gets a foldable sectioned adapter: a four-column grid for images and videos, or a
 * plain list for any other category. The views must be filled in by the view-binding class before
 * setData is called.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.IFile;
import com.elravan.cleanmaster.entity.filewalk.WalkCarrier;
import com.elravan.cleanmaster.entity.garbage.AppSpecialtyChildGarbage;
import com.elravan.cleanmaster.holder.AppSpecialtyMediaViewHolder;
import com.elravan.cleanmaster.holder.AppSpecialtyOtherViewHolder;
import com.elravan.cleanmaster.holder.AppSpecialtySectionViewHolder;
import com.elravan.cleanmaster.widget.LoadingView;
import com.elravan.kit.dialog.FullScreenDialog;
import com.elravan.kit.widget.FoldItemDecoration;
import com.elravan.kit.widget.FoldViewAdapter;
import com.elravan.kit.widget.SectionedSpanSizeLookup;
import com.z048.common.utils.StringUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 特定应用 弹窗
 */
public class AppsSpecialtyDeatilDialog extends FullScreenDialog<TextView, String> {
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.loading)
    LoadingView loadingAnimateView;
    @BindView(R.id.items)
    TextView number;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.content)
    RecyclerView recyclerView;
    int dp5 = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
    int dp40 = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);

    public AppsSpecialtyDeatilDialog(Activity context) {
        super(context, R.layout.dialog_specialty_detail);
    }

    /**
     * garbage.getData() must hold at least getGarbageNumber() entries, because that count drives
     * the loop below and get(i) throws past the end of the list. Each call starts a new background
     * grouping and replaces the adapter when it finishes.
     */
    public void setData(AppSpecialtyChildGarbage garbage) {
        tip.setText(garbage.getName());
        final int garbageNumber = garbage.getGarbageNumber();
        // The items string is used only for counts above 1, so both 0 and 1 take the file_item
        // text.
        number.setText(garbageNumber + " " + getContext().getString(garbageNumber > 1 ? R.string.items : R.string.file_item));
        length.setText(StringUtil.formatFileSize(garbage.getSize()));
        loadingAnimateView.startAnimate();


        // The emitted true is only a trigger. The grouping runs in map on the io scheduler, and
        // its result is delivered to the consumer on the main thread.
        Observable.just(true).map(new Function<Boolean, List>() {
            // Groups the files into sections by their last modification time
            public  List collectFilesByDate(int garbageNumber, AppSpecialtyChildGarbage garbage, Boolean ignore) {

                // Every cutoff is measured back from this single reading of the clock, so all
                // files are compared against the same instants.
                long now = System.currentTimeMillis();
                long anyWeek = 1000L * 60 * 60 * 24 * 7;
                // A month is taken as 30.4 days: 1000*60*60*24*304/10 = 2,626,560,000 ms.
                // Multiplying before dividing by 10 keeps the fraction within long arithmetic.
                long anyMonth = 1000L * 60 * 60 * 24 * 304 / 10;
                // The oldest cutoff is six of those months, or 182.4 days back.
                long anyYear = anyMonth * 6;
                long weekAgo = now - anyWeek;
                long mouthAgo = now - anyMonth;
                long yearAgo = now - anyYear;

                int[] stringIds = {
                        R.string.key_658,
                        R.string.key_655,
                        R.string.key_659,
                        R.string.key_657
                };
                // LinkedHashMap keeps the sections in key order 0 to 3, which is the order they
                // are shown. Each one starts as an empty WalkCarrier titled by the string at the
                // same index.
                Map<Integer, WalkCarrier> items = new LinkedHashMap<>();
                for (int i = 0; i < stringIds.length; i++) {
                    items.put(i, new WalkCarrier(getContext().getString(stringIds[i])));
                }
                for (int i = 0; i < garbageNumber; i++) {
                    IFile walkItem = garbage.getData().get(i);
                    long lastModified = walkItem.lastModified();
                    // Index 0 takes files modified at or after weekAgo, 1 those older but at or
                    // after mouthAgo, 2 those older but at or after yearAgo, and 3 anything older.
                    // Example: a file last changed 10 days ago fails the week test but passes the
                    // 30.4-day test, so it lands in section 1.
                    int result = Long.compare(lastModified, weekAgo);

                    if (result >= 0) {
                        items.get(0).add(walkItem);
                    } else if (result < 0 && lastModified >= mouthAgo) {
                        items.get(1).add(walkItem);
                    } else if (lastModified < mouthAgo && lastModified >= yearAgo) {
                        items.get(2).add(walkItem);
                    } else {
                        items.get(3).add(walkItem);
                    }
                }
                List<WalkCarrier> walkCarriers = new ArrayList<>();
                // Sections that received no files are dropped, so the returned list holds between
                // zero and four carriers.
                for (Map.Entry<Integer, WalkCarrier> next : items.entrySet()) {
                    if (!next.getValue().getChildren().isEmpty()) {
                        walkCarriers.add(next.getValue());
                    }
                }
                return walkCarriers;
            }

            @Override
            public List apply(Boolean aBoolean) throws Throwable {
                return collectFilesByDate(garbageNumber, garbage  , aBoolean);

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List>() {
            public   void bindAdapter(AppSpecialtyChildGarbage garbage, List walkCarriers) {
                // Runs on the main thread, so views can be changed directly.
                loadingAnimateView.stopAnimate();
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
                }
                // These locals shadow the dp fields. dp20 and dp5 come from integer division: a
                // dp_40 of 120 px gives dp20 = 60 and dp5 = 15.
                int dp40 = getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);
                int dp20 = dp40 / 2;
                int dp5 = dp20 / 4;

                RecyclerView.Adapter adapter = null;
                // Only the categories "image" and "video" get the media grid. Any other category,
                // including null, takes the list branch, because equals is called on the literal.
                if ("image".equals(garbage.getCategory()) || "video".equals(garbage.getCategory())) {
                    // Captured once, so every media holder is told whether it shows a video before
                    // the base class binds it.
                    final boolean video = "video".equals(garbage.getCategory());
                    adapter = new FoldViewAdapter<AppSpecialtySectionViewHolder, AppSpecialtyMediaViewHolder, WalkCarrier, IFile>(walkCarriers) {
                        @Override
                        public List<IFile> getItemListForSection(WalkCarrier item, int section) {
                            return item.getChildren();
                        }

                        @Override
                        public void onBindItemViewHolder(AppSpecialtyMediaViewHolder holder, int section, int position) {
                            holder.setVideoType(video);
                            super.onBindItemViewHolder(holder, section, position);
                        }

                    };
                    ((FoldViewAdapter) adapter).setDefalutExpanded();
                    // Four spans per row, the same count passed to FoldItemDecoration below. The
                    // span lookup is built from this adapter and this manager.
                    GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
                    manager.setSpanSizeLookup(new SectionedSpanSizeLookup(((FoldViewAdapter) adapter), manager));
                    recyclerView.setLayoutManager(manager);
                    FoldItemDecoration itemDecoration = new FoldItemDecoration(4);
                    itemDecoration.addHeaderConfig(dp40, 0, dp20, 0, 0);
                    itemDecoration.addHeaderConfig(dp40, dp20 / 2, dp20, 0);
                    itemDecoration.addItemRelative(0, 0, dp5, dp5, 0);
                    itemDecoration.addItemRelative(0, 0, dp5, dp5, 1);
                    itemDecoration.addItemRelative(0, 0, dp5, dp5, 2);
                    itemDecoration.addItemRelative(0, 0, 0, dp5, 3);
                    recyclerView.addItemDecoration(itemDecoration);
                } else {
                    adapter = new FoldViewAdapter<AppSpecialtySectionViewHolder, AppSpecialtyOtherViewHolder, WalkCarrier, IFile>(walkCarriers) {
                        @Override
                        public List<IFile> getItemListForSection(WalkCarrier item, int section) {
                            return item.getChildren();
                        }
                    };
                    ((FoldViewAdapter) adapter).setDefalutExpanded();
                    // Non-media files are laid out one per row.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    FoldItemDecoration itemDecoration = new FoldItemDecoration(4);
                    itemDecoration.addHeaderConfig(dp40, 0, dp40, 0, 0);
                    itemDecoration.addHeaderConfig(dp40, dp20, dp40, 0);
                    itemDecoration.addItemRelative(dp20, 0, dp20, dp5 * 3);
                    recyclerView.addItemDecoration(itemDecoration);
                }
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void accept(List walkCarriers) {
                bindAdapter(garbage, walkCarriers);
            }
        });
    }

    @Override
    protected void onOkClick(View view) {
        super.onOkClick(view);
    }

    @Override
    protected int getCancelViewId() {
        // 0 names no view, because Android never assigns 0 as a resource id. Only the ok view is
        // wired.
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }


}
