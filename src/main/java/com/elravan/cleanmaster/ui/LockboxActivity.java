/*
 * Lists the files held in the lock box, grouped into sections by FileSorter, and moves ticked ones
 * back out after confirmation. loadLocks reads the locks on an io thread, refills mCarriers (the
 * list the adapter was built on) on the main thread, and recounts the ticks. onMoveOut moves the
 * selection on an io thread, passes the resulting paths to the media scanner, and then calls
 * loadLocks again. initData adds the PIN fragment before the list is first loaded.
 */
package com.elravan.cleanmaster.ui;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.app.LockBoxHelper;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.FileParentCarrier;
import com.elravan.cleanmaster.entity.mediacollecter.sort.FileSorter;
import com.elravan.cleanmaster.holder.LockChooseViewHolder;
import com.elravan.cleanmaster.holder.LockSectionViewHolder;
import com.elravan.cleanmaster.ui.dialog.MoveOutDialog;
import com.elravan.cleanmaster.ui.fragment.LockPassdFragment;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.widget.CustomLottieView;
import com.elravan.cleanmaster.widget.NoDatasView;
import com.elravan.kit.widget.FoldViewAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock box: behind the PIN of LockPassdFragment, the hidden files by kind; ticked files can be
 * moved back to where they came from.
 */
public class LockboxActivity extends DarkToolBarActivity implements CheckCountCallback<WalkFile> {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.clean)
    Button mBtMoveOut;
    @BindView(R.id.lottie)
    CustomLottieView mLottie;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;

    /**
     * Shared with the adapter: loadLocks changes its contents in place, and replacing the field
     * with a new list would leave the adapter showing the old one.
     */
    List<FileParentCarrier> mCarriers = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_lockbox;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initData() {
        setTitle(R.string.stongbox);
        LockPassdFragment.addFragment(this);
        FoldViewAdapter<LockSectionViewHolder, LockChooseViewHolder, FileParentCarrier, WalkFile> adapter =
                new FoldViewAdapter<LockSectionViewHolder, LockChooseViewHolder, FileParentCarrier, WalkFile>(mCarriers) {
                    @Override
                    public List<WalkFile> getItemListForSection(FileParentCarrier section, int sectionIndex) {
                        return section.getData();
                    }
                };
        adapter.setDefalutExpanded();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The adapter starts on the empty list; this fills it in the background.
        loadLocks();
    }

    void loadLocks() {
        Observable.just(true).map(b -> new FileSorter().getLocksData(LockBoxHelper.getLocks()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(carriers -> {
                    // The activity may be gone by the time the io work ends; in that case its
                    // views are left untouched.
                    if (isDestroyed()) return;
                    mCarriers.clear();
                    mCarriers.addAll(carriers);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    // Recounts against the reloaded files so the move-out button matches them.
                    countCallback(null, false);
                    if (mCarriers.isEmpty()) {
                        mNoDatasView.set();
                    }
                });
    }

    /**
     * Collects the ticked files into a new list on every call, in section order and then file
     * order.
     */
    List<WalkFile> getSelected() {
        List<WalkFile> files = new ArrayList<>();
        for (FileParentCarrier carrier : mCarriers) {
            for (WalkFile file : carrier.getData()) {
                if (file.isCleanable()) files.add(file);
            }
        }
        return files;
    }

    @Override
    public void countCallback(WalkFile itemData, boolean checked) {
        int selected = getSelected().size();
        // For example, 3 ticked files show the button labelled with "(3)", and 0 hides it.
        mBtMoveOut.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
        mBtMoveOut.setText(getString(R.string.move_out) + " (" + selected + ")");
    }

    /**
     * After the user confirms, puts the ticked files back in their folders and tells the media
     * store about them.
     */
    public void onMoveOut(View view) {
        MoveOutDialog dialog = new MoveOutDialog(this);
        dialog.setOkClickListener(v -> {
            // The selection is read when OK is pressed, not when the dialog opens.
            List<WalkFile> files = getSelected();
            mBtMoveOut.setVisibility(View.GONE);
            mLottie.setJson(Constant.FILES_MOVING_LOTTIE);
            mLottie.setRepeatCount(-1);
            mLottie.startAnimation();
            // paths[i] holds the path that LockBoxHelper.moveOut returns for list.get(i), with one
            // entry per file in the same order.
            Observable.just(files).map(list -> {
                String[] paths = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    paths[i] = LockBoxHelper.moveOut(list.get(i).instantiate());
                }
                // Runs on the io thread with no MIME types and no callback, so nothing waits for
                // the media scan to finish.
                MediaScannerConnection.scanFile(getApplicationContext(), paths, null, null);
                return paths;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(paths -> {
                if (isDestroyed()) return;
                mLottie.stopAnimation();
                // Reloads from LockBoxHelper.getLocks() so the list shows what the box still
                // holds.
                loadLocks();
            });
        });
        dialog.show();
    }
}
