/*
 * Shows scanned photos grouped into sections in a four-column grid, lets the user tick files, and
 * deletes the ticked ones through the view model. initView takes the scan results from a shared
 * static and wires the dialogs, and initData builds the sectioned adapter and hooks up
 * clean-progress reporting. Ticking goes through stateCheck or countCallback, which recount the
 * checked files and their bytes. onClean confirms the deletion and shows the progress dialog. Each
 * change of the notifier LiveData then runs nofityAdapter, which prunes deleted files. The checked
 * byte total in length, kept by countCallback, feeds the text shown once the progress dialog
 * closes.
 */
package com.elravan.cleanmaster.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.cleanmaster.entity.OnProgressListener;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.image.IMediaGarbageResults;
import com.elravan.cleanmaster.entity.image.MediaCarrier;
import com.elravan.cleanmaster.holder.ImageChooseChildViewHolder;
import com.elravan.cleanmaster.holder.MediaDateSectionViewHolder;
import com.elravan.cleanmaster.ui.dialog.CleanProgressDialog;
import com.elravan.cleanmaster.ui.home.garbage.PhotoCleanDialog;
import com.elravan.cleanmaster.ui.home.garbage.PhotoViewModel;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.cleanmaster.widget.CleanCompeletedView;
import com.elravan.cleanmaster.widget.OnCompeletedDismissListener;
import com.elravan.cleanmaster.widget.StateCheckImageView;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.widget.FoldItemDecoration;
import com.elravan.kit.widget.FoldViewAdapter;
import com.elravan.kit.widget.SectionedSpanSizeLookup;
import com.google.android.gms.ads.AdView;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class PhotoCleanTimelineActivity extends BaseActivity<PhotoViewModel>
    implements CheckCountCallback<WalkFile> {
  @BindView(R.id.clean)
  TextView clean;
  @BindView(R.id.check)
  StateCheckImageView mStateCheckImageView;
  @BindView(R.id.list)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_size)
  TextView mTvLength;
  @BindView(R.id.tv_number)
  TextView mTvNumbers;
  @BindView(R.id.back)
  BackTitleView backTitleView;
  @BindView(R.id.nodata)
  CleanCompeletedView noDatasView;

  /**
   * The sections shown by the adapter; nofityAdapter removes entries from this same list, so the
   * adapter sees the pruned data.
   */
  List<MediaCarrier> mMediaCarriers;
  CleanProgressDialog mCleanProgressDialog;

  IMediaGarbageResults imageResults;
  /**
   * Used both for the grid's column count and for the per-column spacing indices 0 to 3 in
   * initData; changing it needs those calls changed too.
   */
  final int spanCount = 4;
  /**
   * Total file count of the results, set by setInfo and compared with the checked count in
   * countCallback.
   */
  int numbers;
  /**
   * Bytes of the currently checked files, rebuilt from zero by each countCallback; the dismiss
   * listener shows it as the cleaned amount.
   */
  long length = 0;

  @Override
  public boolean isStatusDark() {
    return !isNightMode();
  }

  @Override
  public int getStatusColor() {
    return R.color.colorPrimaryDark;
  }

  @Override
  public int getLayoutResID() {
    return R.layout.activity_photo_timeline_clean;
  }

  @Override
  public void initView() {
    Ad_class.Show_banner((AdView) this.findViewById(R.id.adView));
    // With no shared results there is nothing to show, so the screen closes at once.
    if (Constant.constantFileIImageResults == null) {
      finish();
      return;
    }
    imageResults = Constant.constantFileIImageResults;

    // If getDatas throws, the error is only logged and mMediaCarriers stays null, which makes
    // initData finish the activity.
    try {
      mMediaCarriers = imageResults.getDatas();
    } catch (Throwable e) {
      Log.e("ff", "");
    }
    Constant.constantIImageDividerCounts = imageResults.getFilesSize();
    backTitleView.setText(getString(imageResults.getName()));
    mStateCheckImageView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            stateCheck();
          }
        });

    mCleanProgressDialog = new CleanProgressDialog(this);
    // When the progress dialog is dismissed, the title turns white and the completed view shows
    // the byte count held in length.
    mCleanProgressDialog.setOnCompeleted(
        new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            backTitleView.setWhiteStyle();
            noDatasView.setContinue(PhotoCleanTimelineActivity.this);
            noDatasView.setCompeleted(
                getString(R.string.cleaned_junks, Utils.bytes2kb(length)),
                R.drawable.ic_cleansuccessful,
                false);
          }
        });
    noDatasView.setDismissListener(
        new OnCompeletedDismissListener() {
          @Override
          public void dismiss() {
            backTitleView.resetStyle();
          }
        });
  }

  @Override
  public void initData() {

    if (mMediaCarriers == null) {
      finish();
      return;
    }

    FoldViewAdapter<
            MediaDateSectionViewHolder,
            ImageChooseChildViewHolder,
            MediaCarrier,
            WalkFile>
        fv =
            new FoldViewAdapter<
                MediaDateSectionViewHolder,
                ImageChooseChildViewHolder,
                MediaCarrier,
                WalkFile>(mMediaCarriers) {

              @Override
              public List<WalkFile> getItemListForSection(MediaCarrier section, int sectionIndex) {
                return section.getDatas();
              }

              @Override
              public void onBindItemViewHolder(
                  ImageChooseChildViewHolder holder, int sectionIndex, int itemIndex) {
                super.onBindItemViewHolder(holder, sectionIndex, itemIndex);
              }
            };

    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
    gridLayoutManager.setSpanSizeLookup(
        new SectionedSpanSizeLookup(fv, gridLayoutManager));

    mRecyclerView.setLayoutManager(gridLayoutManager);
    // Spacing derives from one dimension. With dp_40 at 120 px, px20 is 60 and px10 is 60 / 4 = 15
    // px per column gap.
    int px40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
    int px20 = px40 / 2;
    int px10 = px20 / spanCount;
    FoldItemDecoration itemDecoration = new FoldItemDecoration(spanCount);

    itemDecoration.addHeaderConfig(px40, 0, px40, 0, 0);
    itemDecoration.addHeaderConfig(px40, px20, px40, 0);
    // Spacing for each column of the grid; the last column has no right gap
    itemDecoration.addItemRelative(0, 0, px10, px10, 0);
    itemDecoration.addItemRelative(0, 0, px10, px10, 1);
    itemDecoration.addItemRelative(0, 0, px10, px10, 2);
    itemDecoration.addItemRelative(0, 0, 0, px10, 3);

    mRecyclerView.addItemDecoration(itemDecoration);
    mRecyclerView.setAdapter(fv);

    // Runs after the adapter is set, filling in the size and count headers from the results'
    // totals.
    setInfo();

    // Clean progress arrives through the view model's "CleanProgress" value, and this observer
    // forwards each count to the progress dialog if it exists.
    mViewModel
        .withMutable("CleanProgress", Integer.class)
        .observe(
            this,
            new Observer() {
              @Override
              public void onChanged(Object o) {
                if (mCleanProgressDialog != null) {
                  mCleanProgressDialog.count((Integer) o);
                }
              }
            });

    // The results report each deleted-file count here, and the count is posted into
    // "CleanProgress" for the observer above.
    imageResults.setOnProgressListener(
        new OnProgressListener() {

          @Override
          public void onScanProgress(float progress) {
            Log.e("ff", "");
          }

          @Override
          public void onCleanCountProgress(int count) {
            mViewModel.postValue("CleanProgress", count);
          }
        });
  }

  /**
   * Inverts the select-all state. Every enabled file is set to the opposite of the current
   * all-checked flag, while disabled files keep their value. The totals are then recounted and
   * every row is redrawn.
   */
  void stateCheck() {
    boolean isCheckAll = mStateCheckImageView.isCheackAll();
    for (int i = 0; i < mMediaCarriers.size(); i++) {
      for (int j = 0; j < mMediaCarriers.get(i).getDatas().size(); j++) {
        if (mMediaCarriers.get(i).getDatas().get(j).isEnable()) {
          mMediaCarriers.get(i).getDatas().get(j).setCleanable(!isCheckAll);
        }
      }
    }
    // countCallback ignores its arguments and recounts from the whole list, so null is enough
    // here.
    countCallback(null, false);
    mRecyclerView.getAdapter().notifyDataSetChanged();
  }

  void setInfo() {
    // The clean button stays hidden until countCallback finds something checked.
    clean.setText("");
    clean.setVisibility(View.GONE);
    numbers = imageResults.getFilesSize();
    mTvLength.setText(Utils.bytes2kb(imageResults.getTotalFileLength()));
    mTvNumbers.setText("(" + numbers + ")");
  }

  /**
   * Handles the notifier LiveData after deletion. It resets the headers and the check icon, then
   * walks every section with iterators, removing files that no longer exist and then sections left
   * empty. Iterator.remove is used so that removing while iterating does not throw
   * ConcurrentModificationException. If no sections remain, the no-data view is shown.
   */
  void nofityAdapter() {
    Constant.iImageDividerDeleted = true;
    setInfo();
    mStateCheckImageView.setIcon(1);

    for (Iterator<MediaCarrier> typeIterator = mMediaCarriers.iterator();
        typeIterator.hasNext(); ) {
      MediaCarrier type = typeIterator.next();
      for (Iterator<WalkFile> itemIterator = type.getDatas().iterator();
          itemIterator.hasNext(); ) {
        WalkFile item = itemIterator.next();
        if (!item.exists()) {
          itemIterator.remove();
        }
      }
      if (type.getDatas().isEmpty()) {
        typeIterator.remove();
      }
    }
    mRecyclerView.getAdapter().notifyDataSetChanged();
    if (mMediaCarriers.isEmpty()) {
      noDatasView.setNoDatas(false);
    }
  }

  @Override
  public void countCallback(WalkFile item, boolean isCancle) {
    int counts = 0;
    length = 0;
    for (int i = 0; i < mMediaCarriers.size(); i++) {
      MediaCarrier mediaCarrier = mMediaCarriers.get(i);
      for (int j = 0; j < mediaCarrier.getDatas().size(); j++) {
        if (mediaCarrier.getDatas().get(j).isCleanable()) {
          counts++;
          length += mediaCarrier.getDatas().get(j).length();
        }
      }
    }
    if (length <= 0 && counts <= 0) {
      clean.setVisibility(View.GONE);
    } else {
      clean.setVisibility(View.VISIBLE);
      clean.setText(getString(R.string.clean) + " (" + Utils.bytes2kb(length) + ")");
    }
    if (counts != 0) {
      mCleanProgressDialog.setProMax(counts);
    }
    Logger.d("numbers==" + numbers + " ,counts size==" + counts);
    if (counts > 0) {
      mStateCheckImageView.setIcon(counts != numbers ? 2 : 0);
    } else {
      mStateCheckImageView.setIcon(1);
    }
  }

  /**
   * Asks for confirmation before deleting. On OK it observes the notifier LiveData so that each
   * change re-prunes the list, shows the progress dialog, and only then starts deleteImages, so
   * progress counts have a dialog to update.
   */
  public void onClean(View view) {
    PhotoCleanDialog photoCleanDialog = new PhotoCleanDialog(this);
    photoCleanDialog.setOkClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            mViewModel.setNotifyerLiveData();

            mViewModel
                .getNotifyerLiveData()
                .observe(
                    PhotoCleanTimelineActivity.this,
                    new Observer<Integer>() {
                      @Override
                      public void onChanged(Integer integer) {
                        nofityAdapter();
                      }
                    });
            if (mCleanProgressDialog != null) {
              mCleanProgressDialog.show();
            }
            mViewModel.deleteImages(imageResults);
          }
        });
    // A failure to show the confirmation dialog is only logged.
    try {
      photoCleanDialog.show();
    } catch (Throwable e) {
      Log.e("ff", "");
    }
  }

  @Override
  protected void onDestroy() {
    // Clears the shared results so that a later launch without fresh results closes in initView.
    Constant.constantFileIImageResults = null;
    super.onDestroy();
    Observable.create((ObservableOnSubscribe<Object>) emitter -> {})
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe();
  }
}
