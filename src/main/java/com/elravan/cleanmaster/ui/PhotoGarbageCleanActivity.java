/*
 * Shows the results of a scan for unwanted photos. initData observes the view model's "Result"
 * list and "Pro" progress values. Progress goes to the scanning transition. When results arrive,
 * onResultsLoaded stops the transition's animation, schedules the transition to end 950 ms later
 * and fills a vertical list of result groups. setInfo takes the totals from the last group, and
 * onResume prunes deleted files when a flag in Constant is set. While the transition is present,
 * Back asks for confirmation and stops the scan before finishing.
 */
package com.elravan.cleanmaster.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.image.AllComplexResults;
import com.elravan.cleanmaster.entity.image.IMediaGarbageResults;
import com.elravan.cleanmaster.holder.PhotoFloderViewHolder;
import com.elravan.cleanmaster.ui.dialog.CleanExitDialog;
import com.elravan.cleanmaster.ui.home.garbage.PhotoViewModel;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.kit.base.BaseTransitions;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.IItemDecoration;
import com.google.android.gms.ads.AdView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class PhotoGarbageCleanActivity extends DarkToolBarActivity<PhotoViewModel> {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.found)
    TextView mTvFound;

    @BindView(R.id.tv_size)
    TextView mTvLength;

    @BindView(R.id.tv_number)
    TextView mTvNumbers;

    /**
     * Created only when the results are non-empty; onResume uses it only after checking that the
     * RecyclerView has an adapter.
     */
    RecyclerViewAdapter adapter;

    /**
     * Null until the first "Result" value arrives, which is what getDatas reports; an empty list
     * still counts as loaded.
     */
    List<IMediaGarbageResults> results;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_photo_clean;
    }

    @Override
    public BaseTransitions bindTransitions() {
        return new ScannPhotoGarbageTransitions();
    }

    /**
     * Bound to the thread that creates the activity. Its pending callbacks are cleared in
     * onDestroy, so the delayed finishScanTransition cannot run after that.
     */
    Handler handler = new Handler();

    @Override
    public void initView() {
        super.initView();

        Ad_class.Show_banner((AdView) findViewById(R.id.adView));

        setTitle(R.string.home_clean_image);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        int default_padding = this.getResources().getDimensionPixelSize(R.dimen.dp_40);
        IItemDecoration decoration = new IItemDecoration();
        // Worked example: if dp_40 resolves to 120 px, the first value passed below is 120 / 8 =
        // 15 px.
        int d = this.getResources().getDimensionPixelSize(R.dimen.dp_26);
        decoration.addConfig(default_padding / 8, default_padding, default_padding, d, 0);
        decoration.addConfig(0, default_padding, default_padding, d);

        mRecyclerView.addItemDecoration(decoration);

        // Keeps up to 16 off-screen item views attached before they go to the recycled pool.
        mRecyclerView.setItemViewCacheSize(16);
    }

    public void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If no adapter was ever set (empty results), the flag is still cleared in the else branch
        // so a later resume does not act on it.
        if (mRecyclerView != null&&mRecyclerView.getAdapter()!=null) {

            // The flag is reset before pruning, so one deletion event causes one pruning pass.
            if (Constant.iImageDividerDeleted) {
                Constant.iImageDividerDeleted = false;

                // Every group forgets the deleted files; groups that are now empty are removed
                // through the iterator. Removing them from the list directly while iterating would
                // throw ConcurrentModificationException.
                Iterator<IMediaGarbageResults> iteration = adapter.getDatas().iterator();

                while (iteration.hasNext()) {
                    IMediaGarbageResults divider = iteration.next();
                    divider.verifyData();
                    if (divider.getDatas().isEmpty()) {
                        iteration.remove();
                    }
                }

                mRecyclerView.getAdapter().notifyDataSetChanged();
                // Refreshes the totals from the last remaining group; if every group was removed,
                // the empty view is shown instead.
                setInfo();
            }
         }else if (Constant.iImageDividerDeleted){
            Constant.iImageDividerDeleted = false;
        }

    }

    public boolean getDatas() {
        return results != null;
    }

    @Override
    public void initData() {

        // The LiveData is typed only by List.class, hence the raw cast to the method's raw List
        // parameter.
        mViewModel.withMutable("Result", List.class).observe(this, iMediaGarbageResultsList -> {
            onResultsLoaded((List) iMediaGarbageResultsList);
        });

        mViewModel.withMutable("Pro", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {

                if (getTransitions() != null)
                    ((ScannPhotoGarbageTransitions) getTransitions()).setPro(aFloat);
            }
        });
    }

    /**
     * The transition is captured before the delayed call, so finishScanTransition receives that
     * same instance. A non-empty list gets an adapter; an empty one leaves the list without an
     * adapter, and setInfo shows the empty view.
     */
    public void onResultsLoaded(List results) {

        ScannPhotoGarbageTransitions scannPhotoGarbageTransitions = (ScannPhotoGarbageTransitions) getTransitions();

        handler.postDelayed(()->{  finishScanTransition(scannPhotoGarbageTransitions); }, 950l);

        if (scannPhotoGarbageTransitions != null) {

            scannPhotoGarbageTransitions.stopLottie();

        }

        this.results = results;

        setInfo();

        if (!this.results.isEmpty()) {

            adapter = new RecyclerViewAdapter<PhotoFloderViewHolder, IMediaGarbageResults>(this.results) {
            };

            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

            mRecyclerView.setLayoutManager(manager);

            mRecyclerView.setAdapter(adapter);

        }
    }

    /**
     * The delayed call can land after the activity started finishing, so the transition is ended
     * only while the activity is still alive.
     */
    public void finishScanTransition(ScannPhotoGarbageTransitions scannPhotoGarbageTransitions) {

        if (!isFinishing() && !isDestroyed()) {

            if (scannPhotoGarbageTransitions != null)
                scannPhotoGarbageTransitions.releaseAd();
            endTransitions();
        }
    }


    public void scan(boolean isTimeout) {

        // Uses a fresh Handler rather than the field, so onDestroy does not cancel this call;
        // startScan checks isDestroyed instead.
        new Handler().postDelayed(() -> {  startScan(isTimeout); }, 350l);

    }

    long start = 0l;

    public void startScan(boolean isTimeout) {
        if (!isDestroyed()) {
            start = System.currentTimeMillis();

            // Starts the transition's progress animation before asking the view model to scan,
            // passing isTimeout through unchanged.
            if (getTransitions() != null)
                ((ScannPhotoGarbageTransitions) getTransitions()).auoIncreasePro();

            mViewModel.scannImageResults(isTimeout);
        }
    }

    void setInfo() {

        // Totals are shown only when the last group is an AllComplexResults. For example, 12 files
        // there display "(12)" plus its formatted total length.
        if (results != null && !results.isEmpty() && results.get(results.size() - 1) instanceof AllComplexResults) {

            mTvNumbers.setText("(" + results.get(results.size() - 1).getFilesSize() + ")");
            mTvLength.setText(results.get(results.size() - 1).getFormatTotalLength());
        } else {

            mTvFound.setVisibility(View.GONE);
            mTvNumbers.setVisibility(View.GONE);
            mTvLength.setVisibility(View.GONE);
            NoDatasView.showToTarget(this, R.id.rootView);
        }
    }


    @Override
    public void onBackPressed() {
        // While a transition exists, leaving needs confirmation; onExitConfirmed stops the view
        // model's scan and then finishes.
        if (getTransitions() != null) {
            CleanExitDialog cleanExitDialog = new CleanExitDialog(this);
            cleanExitDialog.setContent(getString(R.string.key_219));

            cleanExitDialog.setOkClickListener(this::onExitConfirmed);

            cleanExitDialog.show();

        } else
            super.onBackPressed();
    }

    public void onExitConfirmed(View view) {
        mViewModel.stopScan();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();

        Observable.create((observableOnSubscribe) -> {
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PhotoGarbageCleanActivity.class);
        context.startActivity(starter);
    }

}
