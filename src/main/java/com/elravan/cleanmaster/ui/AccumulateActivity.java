package com.elravan.cleanmaster.ui;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.AccumulateMgrs;
import com.z048.common.utils.StringUtil;

/**
 * The cleanup report: how much the cleaning jobs have freed so far (AccumulateMgrs).
 */
public class AccumulateActivity extends DarkToolBarActivity {
    @BindView(R.id.tv_total_size)
    TextView mTvTotal;
    @BindView(R.id.tv_size_unit)
    TextView mTvUnit;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_accumulate;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initData() {
        setTitle(R.string.cleanup_report);
        String[] size = StringUtil.formatFileUnitSize(AccumulateMgrs.get().getAccumulateGarbageInfo(), 1024);
        mTvTotal.setText(size[0]);
        mTvUnit.setText(size[1]);
        // The app junk report asks for the grant it needs itself.
        findViewById(R.id.btn_action).setOnClickListener(v -> startActivity(new Intent(this, AppReportActivity.class)));
    }
}
