/*
 * A compound row for a listed app: it inflates a layout into itself, lets ButterKnife fill the
 * title, content and icon fields, and exposes setters that write straight into those views.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elravan.cleanmaster.R;
import com.z048.common.utils.GlideManager;

public class MoreAppSingleView extends ConstraintLayout {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    public MoreAppSingleView(Context context) {
        this(context, null);
    }

    public MoreAppSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreAppSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_view_more_apps, this);
        // Binding has to follow inflation, because the bound views only exist once the layout has
        // been added to this view.
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * The icon comes either from a URL through GlideManager or from a drawable resource through
     * setImage.
     */
    public void setImageUrl(String url) {
        GlideManager.displayImage(mIvIcon, url);
    }

    public void setImage(int res) {
        mIvIcon.setImageResource(res);
    }

    public void setContent(String title) {
        mTvContent.setText(title);
    }
}
