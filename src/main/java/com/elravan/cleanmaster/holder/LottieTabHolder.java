/*
 * Bottom tab row whose look follows the item view's selected state. selected marks the view, hides
 * the static icon and starts the Lottie animation. unSelected clears the mark, stops the animation
 * and shows the icon again.
 */
package com.elravan.cleanmaster.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.TabInfo;
import com.elravan.cleanmaster.widget.CustomLottieView;

/**
 * Bottom tab that plays its Lottie file (TabInfo.getLottie) while selected and shows its icon
 * otherwise.
 */
public class LottieTabHolder extends TabHolder {

    @BindView(R.id.lottie)
    CustomLottieView lottie;

    public LottieTabHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_lottie_tab);
    }

    @Override
    public void onBindHolder(int position, int count, TabInfo data) {
        // A row not marked selected is reset here, so a recycled view does not keep a running
        // animation; a selected row is left as it is.
        icon.setImageResource(data.getIcon());
        if (!itemView.isSelected()) unSelected();
    }

    @Override
    public void selected() {
        itemView.setSelected(true);
        icon.setVisibility(View.INVISIBLE);
        // The JSON is loaded again on every selection, from the TabInfo bound to this holder.
        lottie.setJson(getData().getLottie());
        lottie.startAnimation();
    }

    @Override
    public void unSelected() {
        itemView.setSelected(false);
        lottie.stopAnimation();
        icon.setVisibility(View.VISIBLE);
    }
}
