/*
 * Adds a share button to CleanCompeletedView and provides its own layout through getLayoutId.
 * setCompeleted copies the files, shows and wires the share button, and sets the continue action
 * through the base class. It then calls the base completion with empty text. Tapping share
 * converts the copied list to files and hands it to FileUtils.shareFiles.
 */
package com.elravan.cleanmaster.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的界面
 */
public class ShareCompeletedView extends CleanCompeletedView {

    TextView share;
    /**
     * Holds a separate copy, so later changes to the caller's list do not change what gets shared.
     */
    List<WalkFile> shareFiles = new ArrayList<>();

    public ShareCompeletedView(Context context) {
        super(context);
        // Looked up after the base constructor returns, in each of the three constructors.
        share = findViewById(R.id.share);
    }

    public ShareCompeletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        share = findViewById(R.id.share);
    }

    public ShareCompeletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        share = findViewById(R.id.share);
    }

    public void setShare(List<WalkFile> shareFiles) {
        // Clearing before addAll makes each call replace the previous selection instead of adding
        // to it.
        this.shareFiles.clear();
        this.shareFiles.addAll(shareFiles);
        share.setVisibility(VISIBLE);
        share.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            startShare(view);
        }
    };

    public void setCompeleted(List<WalkFile> shareFiles, boolean issucces, Activity activity) {
        setShare(shareFiles);
        setContinue(activity);
        setCompeleted("", issucces);
    }

    public void startShare(View view) {
        Log.e("asasasasasas", "aaaaaaaaa");
        // An empty list shares nothing.
        if (!shareFiles.isEmpty()) {
            FileUtils.shareFiles(getContext(), WalkFile.convertToFileList(shareFiles));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_share_compeleted;
    }
}
