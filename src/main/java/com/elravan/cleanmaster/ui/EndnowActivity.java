package com.elravan.cleanmaster.ui;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseActivity;

/**
 * Target of the storage request of the files tab (PermissionGetView): by the time it opens the
 * grant is done, so it closes at once and the tab, resumed, shows the files.
 */
public class EndnowActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_empty;
    }

    @Override
    public void initView() {
        finish();
    }

    @Override
    public void initData() {
        overridePendingTransition(0, 0);
    }
}
