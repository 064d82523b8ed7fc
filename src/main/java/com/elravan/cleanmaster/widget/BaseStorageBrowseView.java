/*
 * A file browser panel that lists one folder's children under a breadcrumb trail of the folders
 * above it. initType records the root path and name, optionally turns on paste mode, and calls
 * init, which seeds the trail with a storage entry and the root and then loads the root's
 * children. Every load goes through getFileDatas, which sorts the children off the main thread and
 * delivers them on the main thread while the activity is alive. Tapping a breadcrumb cuts the
 * trail back to it, tapping a folder appends it, and isBack steps up one level. Subclasses own the
 * content list view and its adapter.
 */
package com.elravan.cleanmaster.widget;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravan.cleanmaster.Constant;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.mediacollecter.FileSort;
import com.elravan.cleanmaster.entity.mediacollecter.sort.FileSorter;
import com.elravan.cleanmaster.holder.FilePathViewHolder;
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.kit.base.OnItemClickedListener;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.IItemDecoration;
import com.z048.common.utils.MmkvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class BaseStorageBrowseView<A, V extends View> extends ConstraintLayout {
     final String space = " ";
     /**
      * Preference key for the remembered sort index, read once in the constructor when the sort
      * button exists.
      */
     final String sortKey = "SORTKEY";
     SimpleDateFormat dateFormat = Constant.SIMPLE_DATE_FORMAT_L1;
     ImageView mIvBack;
     ImageView mIvSort;
     TextView mTvTitle;
     TextView mTvItems;
     TextView mTvLastModify;
     RecyclerView mPathRecyclerView;
     /**
      * Breadcrumb trail shared with pathAdapter. Index 0 is the storage entry with a null path,
      * index 1 is the root, and the last entry is the folder currently listed. Code that changes
      * the trail must call pathAdapter.notifyDataSetChanged.
      */
     List<Folder> folders = new ArrayList<>();
     A storageAdapter;
     V mRecyclerView;
     RecyclerViewAdapter pathAdapter;
     boolean isPasteModel;
     OpreatePasteButton mOpreatePasteButton;
     FileSorter mFileSorter = new FileSorter();
     int mSortIndex;
     /**
      * Each tap on the sort button adds a new FileSortView, seeded with the current index, as the
      * topmost child covering this view. isBack closes it before any folder navigation.
      */
     OnClickListener clickListener = v -> {
          if (v.getId() == com.elravan.cleanmaster.R.id.back) {
               finish(v);
          } else if (v.getId() == com.elravan.cleanmaster.R.id.sort_folder) {

               FileSortView f = new FileSortView(getContext());
               addView(f, new ConstraintLayout.LayoutParams(-1, -1));
               f.setIFileSortChanged(mSortIndex, this.changed);
               f.show();

          }
     };
     /**
      * mSortIndex is set before reloading because the background load reads it. The current folder
      * is fetched again in the new order and replaces the listed files, without changing the
      * breadcrumb or the counts.
      */
     IFileSortChanged changed = fileSort -> {
          mSortIndex = fileSort.getIndex();
          Folder fold = folders.get(folders.size() - 1);
          getFileDatas(fold, new CallbackData() {
               @Override
               public void callback(List<WalkFile> files) {
                    getAdapterData().clear();
                    getAdapterData().addAll(files);
                    notifyDataSetChanged();
               }
          });


     };
     /**
      * Breadcrumb taps arrive as a Folder; the storage entry at position 0 is skipped because its
      * null path would list nothing. Any other data is taken as a WalkFile: directories are
      * entered and files are opened.
      */
     OnItemClickedListener clickedListener = new OnItemClickedListener() {
          @Override
          public void onItemClicked(View v, Object data, int position) {
               if (data instanceof Folder) {

                    if (position != 0) {
                         swithFolder((Folder) data, true, position, null);
                    }
               } else {
                    WalkFile d = (WalkFile) data;
                    if (d.isDirectory()) {
                         swithFolder(data, false, position, null);
                    } else {
                         FileUtils.openFiles(getContext(), d.instantiate());
                    }
               }


          }
     };
     private String folderName;
     private String rootPath;

     public BaseStorageBrowseView(@NonNull Context context) {
          this(context, null);
     }

     public BaseStorageBrowseView(@NonNull Context context, @Nullable AttributeSet attrs) {
          this(context, attrs, 0);
     }

     public BaseStorageBrowseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
          super(context, attrs, defStyleAttr);
          LayoutInflater.from(context).inflate(R.layout.view_storage_browse, this);
          mIvBack = findViewById(R.id.back);
          mIvSort = findViewById(R.id.sort_folder);
          mTvTitle = findViewById(R.id.title);
          mTvItems = findViewById(R.id.items);
          mTvLastModify = findViewById(R.id.lastmodify);
          mPathRecyclerView = findViewById(R.id.path_list);
          mPathRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
          // Called during construction, before a subclass's own field initializers run.
          findRecyclerView();
          mOpreatePasteButton = findViewById(R.id.paste);
          setBackgroundColor(getResources().getColor(R.color.white));
          // The back and sort listeners, and the stored sort index, apply only when those views
          // are found.
          if (mIvBack != null) {
               mIvBack.setOnClickListener(clickListener);
          }
          if (mIvSort != null) {
               mIvSort.setOnClickListener(clickListener);
               mSortIndex = MmkvUtil.getInt(sortKey);
          }
          setLayoutTransition(new LayoutTransition());
          // This second call replaces the white background set above.
          setBackgroundColor(getResources().getColor(R.color.color200));

     }

     /**
      * Expects rootPath and folderName to be set already by initType. Each call appends two more
      * breadcrumb entries.
      */
     public void init() {
          int paddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);
          IItemDecoration itemDecoration = new IItemDecoration();
          // The same dp_40 value goes to the breadcrumb's last-item decoration and to the subclass
          // through initRecyclerView.
          itemDecoration.setConfigOfLastItem(0, 0, paddingTop, 0);
          mPathRecyclerView.addItemDecoration(itemDecoration);
          folders.add(new Folder(getContext().getString(R.string.storage), null));
          Folder folder = new Folder(folderName, rootPath);
          folders.add(folder);


          pathAdapter = new RecyclerViewAdapter<FilePathViewHolder, Folder>(folders) {

          };
          mPathRecyclerView.setAdapter(pathAdapter);
          initRecyclerView(paddingTop);

          getFileDatas(folder, new CallbackData() {
               @Override
               public void callback(List<WalkFile> files) {
                    setData(files);
                    // Breadcrumb taps are handled only after the root's first listing arrives.
                    pathAdapter.setOnItemClickedListener(clickedListener);
                    setInfo(files);
               }
          });
     }

     public abstract void findRecyclerView();

     public abstract void setData(List<WalkFile> datas);

     public abstract void initRecyclerView(int paddingTop);

     public abstract List<WalkFile> getAdapterData();

     public abstract void notifyDataSetChanged();

     public void initType(String rootPath, String folderName, int type) {
          this.rootPath = rootPath;
          this.folderName = folderName;
          // Any type of 1 or more enables paste mode. The paste button then asks, at call time,
          // for the last breadcrumb's path and for the listed files; it gets an empty list while
          // storageAdapter is null.
          if (type >= 1) {
               isPasteModel = true;
               if (mOpreatePasteButton != null) {
                    mOpreatePasteButton.setVisibility(VISIBLE);
                    mOpreatePasteButton.setIBrowseFileDatas(new OpreatePasteButton.IBrowseFileDatas() {
                         @Override
                         public String getParent() {
                              return folders.get(folders.size() - 1).path;
                         }

                         @Override
                         public List<WalkFile> getBrowseDatas() {
                              return storageAdapter == null ? new ArrayList<>() : getAdapterData();
                         }
                    });
               }
          }
          init();
     }

     public void finish(View com) {
          Activity activity = (Activity) com.getContext();
          activity.finish();
     }

     /**
      * Returns false when it has handled back itself and true when the caller may leave. With the
      * trail [storage, root, A, B], it reloads A, cuts B off and passes B's path so the list
      * scrolls to B. With only storage and root left, it returns true.
      */
     public boolean isBack() {
          if (getChildAt(getChildCount() - 1) instanceof FileSortView) {
               FileSortView f = (FileSortView) getChildAt(getChildCount() - 1);
               f.dismiss(getChildAt(getChildCount() - 1));
               return false;
          }
          if (folders.size() > 2) {

               Folder f = folders.get(folders.size() - 2);

               swithFolder(f, true, folders.size() - 2, folders.get(folders.size() - 1).getPath());
               return false;
          }

          return true;
     }

     /**
      * Example: 2 folders and 1 file give "2 " plus the folders string, the and string, then "1 "
      * plus the file string. With no entries the text is "0 " plus the file string, and maxTime
      * stays 0, so the epoch instant is formatted.
      */
     void setInfo(List<WalkFile> data) {
          int dir = 0;
          long maxTime = 0;
          for (int i = 0; i < data.size(); i++) {
               WalkFile f = data.get(i);
               if (f.isDirectory()) {
                    dir++;

               }

               maxTime = Math.max(maxTime, f.lastModified());

          }
          int fileCount = data.size() - dir;


          String dstr = dir <= 0 ? "" : dir + space + getContext().getString(dir > 1 ? R.string.folders : R.string.folder);
          String fstr = dir > 0 && fileCount > 0 ? dstr + space + getContext().getString(R.string.and) + space : dstr;
          fstr += fileCount <= 0 ? "" : fileCount + space + getContext().getString(fileCount > 1 ? R.string.files : R.string.file);


          mTvItems.setText(TextUtils.isEmpty(fstr) ? "0 " + getContext().getString(R.string.file) : fstr);
          mTvLastModify.setText(dateFormat.format(maxTime));
     }

     /**
      * When b is true, obj is the breadcrumb Folder at currentPosition, and target is the path to
      * scroll to after loading. When b is false, obj is a directory WalkFile that is appended to
      * the trail and then listed.
      */
     void swithFolder(Object obj, boolean b, int currentPosition, String target) {


          if (b) {
               int curr = 0;
               int counts = folders.size();


               // Drop every path entry after the selected one
               Iterator<Folder> it = folders.iterator();
               while (it.hasNext()) {
                    it.next();
                    // Keeps indices 0 to currentPosition and removes the rest: with five entries
                    // and position 2, entries 3 and 4 are removed.
                    if (curr < currentPosition + 1 || curr >= counts) {
                    } else {
                         it.remove();
                    }
                    curr++;


               }


          } else {
               WalkFile f = (WalkFile) obj;
               folders.add(new Folder(f.getName(), f.getPath()));
          }

          Folder fold = b ? (Folder) obj : folders.get(folders.size() - 1);
          getFileDatas(fold, new CallbackData() {
               @Override
               public void callback(List<WalkFile> files) {
                    pathAdapter.notifyDataSetChanged();
                    // A null result keeps the old listing and only refreshes the adapter.
                    if (files != null) {
                         setInfo(files);
                         getAdapterData().clear();
                         getAdapterData().addAll(files);
                         notifyDataSetChanged();
                         mPathRecyclerView.scrollToPosition(folders.size() - 1);
                         if (b) {
                              // Back navigation passes the child folder it came from, so the list
                              // scrolls to that entry.
                              if (obj instanceof Folder && !TextUtils.isEmpty(target)) {
                                   for (int i = 0; i < files.size(); i++) {
                                        WalkFile f = files.get(i);
                                        if (target.equals(f.getPath())) {
                                             scrollToPosition(i);
                                             break;
                                        }

                                   }
                              }
                         }

                    } else {
                         notifyDataSetChanged();
                    }


               }
          });
     }

     public abstract void scrollToPosition(int i);

     /**
      * The listing runs on an io thread, and a null folder or path gives an empty list. The result
      * is delivered on the main thread and dropped if the view's context, which must be an
      * Activity, is finishing or destroyed.
      */
     private void getFileDatas(Folder folder, CallbackData callbackData) {

          Observable.just(true).map(new Function<Boolean, List<WalkFile>>() {
               @Override
               public List<WalkFile> apply(Boolean currentRoot) throws Throwable {
                    List<WalkFile> walkFileList;
                    if (folder == null || folder.getPath() == null) {
                         walkFileList = Collections.emptyList();
                    } else {
                         walkFileList = mFileSorter.sort(folder.getPath(), mSortIndex, mFileSorter.getCurrentChildren(folder.getPath()));
                    }
                    return walkFileList;

               }
          }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<WalkFile>>() {

               @Override
               public void accept(List<WalkFile> walkFiles) throws Throwable {
                    if (getContext() != null) {
                         if (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
                              callbackData.callback(walkFiles);
                         }
                    }

               }
          });
     }

     public interface CallbackData {
          public void callback(List<WalkFile> files);
     }

     /**
      * A breadcrumb entry: name labels the entry and path is what gets listed, null for the top
      * storage entry.
      */
     public static class Folder {
          private String path;
          private String name;

          public Folder(String name, String path) {
               this.path = path;
               this.name = name;
          }

          public String getPath() {
               return path;
          }

          public void setPath(String path) {
               this.path = path;
          }

          public String getName() {
               return name;
          }

          public void setName(String name) {
               this.name = name;
          }


     }

}
