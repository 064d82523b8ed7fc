/*
 * Opens a StorageBrowseView at a folder chosen by the launching intent. initView reads the
 * folderName, rootPath and int type extras and passes them to the view. startModel sets only type,
 * so a screen started that way opens at the external storage directory under the internal storage
 * label. Back presses go to the view first.
 */
package com.elravan.cleanmaster.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.widget.StorageBrowseView;
import com.elravan.kit.base.BaseActivity;
import com.z048.common.utils.DirectoryUtils;

public class StorageBrowseActivity extends BaseActivity {


    @BindView(R.id.view)
    StorageBrowseView mStorageBrowseView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_storage_browse;
    }

    @Override
    public void initData() {

        Log.e("ff", "");
    }

    public static void startModel(Context context, int type) {
        Intent intent = new Intent(context, StorageBrowseActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {

        String name = getIntent().getStringExtra("folderName");
        String path = getIntent().getStringExtra("rootPath");
        // An empty or absent rootPath falls back to the external storage directory, and an empty
        // name falls back to the internal storage label. The type defaults to 0.
        if (TextUtils.isEmpty(path)) {
            path = DirectoryUtils.getExternalStorageDirectory();
        }
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.internal_storage);
        }
        mStorageBrowseView.initType(path, name, getIntent().getIntExtra("type", 0));
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when isBack() returns true. Otherwise the press stays with the
        // view.
        if (mStorageBrowseView.isBack()) {
            super.onBackPressed();
        }
    }
}
