/*
 * A share panel that stays hidden until show() copies in a list of files and makes the panel
 * visible. The share button passes that copy to FileUtils.shareFiles, and the close button hides
 * the panel again. Both show() and dismiss() change the hosting activity's system-bar colour, so
 * the view's context must be a BaseActivity. Subclasses build their ad view during construction
 * and load ads when asked.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.utils.FileUtils;
import com.elravan.kit.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareBoradView<ADVIEW> extends ConstraintLayout {
     TextView mTvShare;
     TextView mTvClose;
     ADVIEW templateView;
     List<WalkFile> files = new ArrayList<>();
     /**
      * Any clicked view other than the share button dismisses the panel. Sharing with an empty
      * list does nothing and leaves the panel open.
      */
     View.OnClickListener listener = v -> {
          Log.e("aaaaa", "1111111");
          Log.e("asasasasas", files.size() + "55555555555");
          if (v.getId() == R.id.share) {
               if (!files.isEmpty()) {
                    FileUtils.shareFiles(getContext(), WalkFile.convertToFileList(files));
               }
          } else {
               dismiss();
          }
     };

     public BaseShareBoradView(@NonNull Context context) {
          this(context, null);
     }

     public BaseShareBoradView(@NonNull Context context, @Nullable AttributeSet attrs) {
          this(context, attrs, 0);
     }

     public BaseShareBoradView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
          super(context, attrs, defStyleAttr);
          init();
     }

     private void init() {
          inflate(getContext(), R.layout.view_share_borad, this);
          setBackground(getContext().getResources().getDrawable(R.drawable.bg_top_detail_high));
          setVisibility(GONE);
          setClickable(true);
          mTvShare = findViewById(R.id.share);
          mTvClose = findViewById(R.id.close);


          // This runs inside the superclass constructor, so a subclass's createAdView sees its own
          // fields before their initializers have run.
          templateView = createAdView();
          mTvShare.setOnClickListener(listener);
          mTvClose.setOnClickListener(listener);
     }

     protected abstract ADVIEW createAdView();

     public abstract void loadNativeAds();

     /**
      * This replaces the shared listener on the close button, so closing no longer calls dismiss()
      * unless the new listener does.
      */
     public void setCloseClick(OnClickListener onClickListener) {
          mTvClose.setOnClickListener(onClickListener);

     }

     public void show(List<WalkFile> f) {
          files.clear();
          files.addAll(f);
          Log.e("asasasasas", f.size() + "333333333333");

          setVisibility(VISIBLE);
          ((BaseActivity) getContext()).setFitSystemForTheme(true, R.color.colorPrimary);
     }

     public void dismiss() {
          ((BaseActivity) getContext()).setFitSystemForTheme(true, R.color.color200);
          setVisibility(GONE);
     }
}
