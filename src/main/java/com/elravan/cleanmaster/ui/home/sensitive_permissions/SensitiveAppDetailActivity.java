/*
 * Shows the permission detail of one app: its icon, its name, its counts of normal and sensitive
 * permissions, and a list of the sensitive ones. The app comes from the static mAppInfo, or it is
 * looked up through PermissionsMgr from the "new_app_package" extra. With neither, the activity
 * finishes. The onClick handler shows an interstitial first, then opens the app's system detail
 * screen.
 */
package com.elravan.cleanmaster.ui.home.sensitive_permissions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.Ad_class;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.utils.PermissionsMgr;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.base.ToolBarActivity;
import com.elravan.kit.widget.VRecyclerView;
import com.z048.common.utils.AppUtil;

public class SensitiveAppDetailActivity extends ToolBarActivity {
    /**
     * Static, so it outlives the activity and keeps the last app shown until the next start
     * replaces or clears it.
     */
    public static SensitivePerAppInfo mAppInfo;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;
    @BindView(R.id.tv_normal_permission_size)
    TextView mTvNormalSize;
    @BindView(R.id.tv_sensitive_permission_size)
    TextView mTvSensitiveSize;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public void initData() {
        setTitle(getString(R.string.detail));
        Ad_class.refreshAd((FrameLayout) findViewById(R.id.native_frame),SensitiveAppDetailActivity.this);
        // A start from the install notification names its app in "new_app_package"; a tap in the
        // list sets the static field instead.
        if (getIntent().hasExtra("new_app_package")) mAppInfo = null;
        if (mAppInfo != null) {
            setAppInfo();
        } else {
            mAppInfo = PermissionsMgr.getPermission(getIntent().getStringExtra("new_app_package"));
            if (mAppInfo != null) {
                setAppInfo();
            } else {
                // No app could be found, so the screen closes instead of showing empty views.
                finish();
            }
        }
    }

    private void setAppInfo() {
        mIvIcon.setImageDrawable(mAppInfo.getIcon());
        mTvTitle.setText(mAppInfo.getAppName());
        // The sensitive count is turned into a string and passed as the argument of the key_458
        // format.
        mTvSubTitle.setText(getString(R.string.key_458, mAppInfo.getSensitiveSize() + ""));
        mTvNormalSize.setText(mAppInfo.getNormalSize() + "");
        mTvSensitiveSize.setText(mAppInfo.getSensitiveSize() + "");
        // Each row gets one entry of sensitivePermissionList, drawn by
        // SensitivAppsDetailViewHolder.
        mRecyclerView.setAdapter(new RecyclerViewAdapter<SensitivAppsDetailViewHolder, String>(mAppInfo.sensitivePermissionList) {
        });
    }

    /**
     * The app detail screen opens only from the ad's click() callback. mAppInfo is checked again
     * there because it is static and may have changed by then.
     */
    public void onClick(View view){
        Ad_class.showInterstitial(this, new Ad_class.onLisoner() {
            @Override
            public void click() {
                if(mAppInfo!=null){
                    AppUtil.gotoAppDetail(SensitiveAppDetailActivity.this,mAppInfo.getPackageName());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // A new ad load starts each time the screen pauses.
        Ad_class.loadAd(SensitiveAppDetailActivity.this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sensitive_app_detail;
    }
}
