/*
 * Shows photo-slimming progress as "current / total" with a success text. When current equals
 * total, it sets the shared Constant.isSlimmingSuccessful flag and finishes the host activity 1.5
 * seconds later, unless end() cancels the pending callback first.
 */
package com.elravan.cleanmaster.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app.Constant;
import com.elravan.kit.base.BaseTransitions;

/**
 * 优化进度
 */
public class PhotoOptimiseProFragment extends BaseTransitions {
    @BindView(R.id.tv)
    TextView mTv;

    Handler handler = new Handler();

    @Override
    public void initView(View view) {
    }

    public void setInfo(int curCount, int totalCount) {
        mTv.setText(curCount + " / " + totalCount + " " + getString(R.string.photo_slimming_successfully));
        // Only exact equality triggers completion; for example, 10 / 10 finishes, but 9 / 10 only
        // updates the text.
        if (curCount == totalCount) {
            Constant.isSlimmingSuccessful = true;
            handler.postDelayed(() -> {
                finishIfAlive();
            }, 1500);
        }
    }

    public void finishIfAlive() {
        // The delayed callback may run after the activity has started being destroyed, so it
        // finishes the activity only if it is still alive.
        if (!getActivity().isDestroyed()) {
            getActivity().finish();
        }
    }

    @Override
    public void end() {
        // Clears the pending delayed finish posted by setInfo.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_img_opti_pro;
    }
}
