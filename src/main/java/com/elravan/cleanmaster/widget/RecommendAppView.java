/*
 * Rotates one card per recommended app in a ViewFlipper, sliding cards in and out from the bottom.
 * Tapping a card opens that app's Play Store page by package name. setMoreAppList rebuilds the
 * cards on each call and hides the view for a null or empty list. It only starts flipping when
 * there are at least two cards.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.elravan.cleanmaster.R;
import com.elravan.kit.net.PushAppInfo;
import com.z048.common.utils.AppUtil;

import java.util.List;

public class RecommendAppView extends ViewFlipper {

    public RecommendAppView(Context context) {
        super(context);
        initView();
    }

    public RecommendAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    void initView() {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out));
        // The interval is in milliseconds, so each card shows for 5 seconds.
        setFlipInterval(5000);
    }

    public void setMoreAppList(List<PushAppInfo> moreAppList) {
        // Old cards are cleared first, so repeated calls replace the list instead of adding to it.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (moreAppList == null || moreAppList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        for (PushAppInfo pushAppInfo : moreAppList) {
            MoreAppSingleView moreAppSingleView = new MoreAppSingleView(getContext());
            moreAppSingleView.setTitle(pushAppInfo.getName());
            moreAppSingleView.setContent(pushAppInfo.getAppDesc());
            moreAppSingleView.setImageUrl(pushAppInfo.getRecPic());
            moreAppSingleView.setOnClickListener(v -> {
                openInPlayStore(pushAppInfo, v);
            });
            addView(moreAppSingleView);
        }
        // With a single card there is nothing to flip to, so the flipper stays still.
        if (moreAppList.size() > 1) {
            startFlipping();
        }
        setVisibility(View.VISIBLE);
    }

    public void openInPlayStore(PushAppInfo pushAppInfo, View view) {
        AppUtil.gotoGooglePlayMarket(getContext(), pushAppInfo.getPackageName());
    }

    @Override
    protected void onDetachedFromWindow() {
        // The cards are removed when the view leaves the window.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        super.onDetachedFromWindow();
    }

}
