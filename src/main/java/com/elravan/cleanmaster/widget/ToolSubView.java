/*
 * A tool tile: the constructor picks one of three layouts from an XML attribute, inflates it into
 * itself and caches its icon, title and content views. setData later fills those views from an
 * ItemData and sends clicks to ItemData.click. The cached views exist from construction onward, so
 * setData can be called any time after that.
 */
package com.elravan.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elravan.cleanmaster.R;
import com.elravan.kit.bean.item.ItemData;

public class ToolSubView extends ConstraintLayout {

    /**
     * Read from attribute index 0 with default 0: 0 selects the horizontal layout, 1 the vertical
     * one, and any other value (for example 2) the middle one.
     */
    int mType;
    ImageView mIcon;
    TextView mTvTitle, mTvContent;

    public ToolSubView(@NonNull Context context) {
        this(context, null);
    }

    public ToolSubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolSubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.ToolSubView);
        mType = t.getInt(0, 0);
        t.recycle();
        init();
    }

    private void init() {

        //横向 0  竖向 1  中间 2
        inflate(getContext(), mType == 0 ? R.layout.view_tool_sub_hori : mType == 1 ? R.layout.view_tool_sub_vertical : R.layout.view_tool_sub_middle, this);

        mIcon = findViewById(R.id.icon);
        mTvTitle = findViewById(R.id.title);
        mTvContent = findViewById(R.id.content);

        // Default background; setData replaces it when the item has a non-zero end icon.
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_solid_r30_stroke_dp1));
    }

    public void setData(final ItemData itemData) {

        mTvTitle.setText(itemData.getTitle());
        mTvContent.setText(itemData.getSubTitle());
        // getIcon must be a valid drawable resource id; an id of 0 makes getDrawable throw
        // Resources.NotFoundException.
        mIcon.setImageDrawable(getContext().getResources().getDrawable(itemData.getIcon()));

        // A non-zero getEndIcon id becomes the whole background, replacing the default one.
        if (itemData.getEndIcon() != 0) {
            setBackground(getContext().getResources().getDrawable(itemData.getEndIcon()));
        }

        // Each call replaces the listener, so a click always acts on the most recent ItemData.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemData.click(getContext(), itemData);
            }
        });

    }

}
