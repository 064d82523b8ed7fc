/*
 * A title bar made of a back icon and a title text, built from the view_back_title layout. By
 * default, the back icon finishes the host Activity. The title can come from a styleable attribute
 * or from setText. setWhiteStyle and resetStyle toggle the selected state on both children.
 */
package com.elravan.cleanmaster.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.BaseActivity;

public class BackTitleView extends LinearLayout {

    ImageView backView;
    TextView textView;

    public BackTitleView(Context context) {
        this(context, null);
    }

    public BackTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.BackTitleView);
        LayoutInflater.from(context).inflate(R.layout.view_back_title, this);
        backView = findViewById(R.id.back_view);
        textView = findViewById(R.id.title);


        // The host context must be an Activity for this cast to succeed.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        setOrientation(HORIZONTAL);

        // The title is read from styleable index 0 only if at least one attribute of this
        // styleable was set.
        if (obtainStyledAttributes.getIndexCount() > 0) {
            textView.setText(obtainStyledAttributes.getText(0));
        }
        obtainStyledAttributes.recycle();
        setElevation(0.1f);
    }

    public void setImageResource(int res) {
        backView.setImageResource(res);
    }

    /**
     * Null or empty titles are ignored, so the current title is kept.
     */
    public void setText(String title) {
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    /**
     * Overriding this means an external listener replaces the default finish-on-back behaviour on
     * the icon. It is not attached to the whole bar.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        backView.setOnClickListener(l);
    }

    /**
     * The selected state is set only when the host BaseActivity is not in night mode. In night
     * mode, the current appearance is left as it is.
     */
    public void setWhiteStyle() {
        if (!((BaseActivity)getContext()).isNightMode()) {
            backView.setSelected(true);
            textView.setSelected(true);
        }

    }

    public void resetStyle() {
        backView.setSelected(false);
        textView.setSelected(false);
    }
}
