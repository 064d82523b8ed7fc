/*
 * Splash screen that decides whether to wait for the user. isAutoStart is false until the user
 * presses btnTry, which stores false under "isFirstStart" in MMKV. While isAutoJump is false, a
 * start view is inflated from the ViewStub. In that view, an image toggles whether the Try button
 * is enabled, and two links open static pages.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.MainActivity;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.StaticPageActivity;
import com.elravan.kit.base.BaseFragment;
import com.elravan.kit.base.BaseSplashFragment;
import com.z048.common.utils.MmkvUtil;

public class SplashFragment extends BaseSplashFragment {

    @BindView(R.id.imageView7)
    ImageView mIv;
    @BindView(R.id.debug)
    TextView mTvDebug;

    @BindView(R.id.name)
    TextView mTvName;

    Button button;
    @BindView(R.id.viewstub)
    ViewStub viewStub;

    /**
     * MMKV key for the first-start flag; a missing value reads as true.
     */
    String key = "isFirstStart";

    /**
     * 点击事件
     */
    View.OnClickListener onClickListener = v -> {
        onViewClick(v);
    };

    @Override
    public void initView(View view) {
        super.initView(view);

        // The start view with its buttons is inflated only when isAutoJump, set by the base class,
        // is false, so auto-started splashes never create button.
        if (!isAutoJump) {
            viewStub.setLayoutResource(R.layout.view_splash_start);
            View inflate = viewStub.inflate();
            button = inflate.findViewById(R.id.btnTry);
            ImageView imageView = inflate.findViewById(R.id.iv);
            imageView.setOnClickListener(onClickListener);
            button.setOnClickListener(onClickListener);
            inflate.findViewById(R.id.privacyPolicyView).setOnClickListener(onClickListener);
            inflate.findViewById(R.id.termsOfServiceView).setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean isAutoStart() {
        // On first launch, the missing key reads true, so this returns false. After btnTry has
        // stored false, it returns true.
        return !MmkvUtil.getBoolean(key, true);
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnTry:
                // The flag is stored before the animation starts, so later launches skip the start
                // view even if this one is interrupted.
                MmkvUtil.put(key, false);
                startAnim(v, 10);
                //设置状态栏颜色
                BaseFragment currentFragment = (BaseFragment) ((MainActivity) (getActivity())).getTabLayout().getCurrentFragment();
                currentFragment.setCurrentStatusColor(R.color.color61);

                setFitSystemForTheme(true, R.color.color61);
                break;
            case R.id.iv:
                // Each tap flips the image's selected state, and the Try button is enabled only
                // while the image is unselected.
                v.setSelected(!v.isSelected());
                button.setEnabled(!v.isSelected());
                break;
            case R.id.privacyPolicyView:
                // Index 0 is sent from the privacy-policy view and 1 from the terms-of-service
                // view.
                StaticPageActivity.startStaticPage(getContext(), 0);
                break;
            case R.id.termsOfServiceView:
                StaticPageActivity.startStaticPage(getContext(), 1);
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_splash;
    }

    @Override
    public void release() {
        Log.e("ff", "");
    }

    @Override
    public void splashAnimStart() {
        super.splashAnimStart();
    }

}
