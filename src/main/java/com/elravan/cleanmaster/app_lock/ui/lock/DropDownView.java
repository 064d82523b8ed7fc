/*
 * Compound view that shows a prompt text and, when tapped, opens a modal popup list anchored to
 * itself. Callers fill the list with setAdapter, handle picks with setOnItemClickListener, and can
 * close the popup with dismiss; getPrompt reads back the text now shown.
 */
package com.elravan.cleanmaster.app_lock.ui.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elravan.cleanmaster.R;

public class DropDownView extends FrameLayout {


    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    private ListPopupWindow mListPop;

    public DropDownView(@NonNull Context context) {
        this(context, null);
    }

    public DropDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once on every construction
     * path.
     */
    public DropDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {
        // Inflates with attach set to true, so the layout's children become this frame's children,
        // which bind then searches for tv_prompt.
        LayoutInflater.from(getContext()).inflate(R.layout.view_drop_down, this, true);
        ButterKnife.bind(this);
        mListPop = new ListPopupWindow(getContext());
        mListPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mListPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mListPop.setAnchorView(this);
        // The popup is sized to its content and placed 5 px below the anchor. Modal means it takes
        // focus, and an outside touch dismisses it instead of reaching the views beneath.
        mListPop.setVerticalOffset(5);
        mListPop.setModal(true);
        mListPop.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_solid_r12_white));
        this.setOnClickListener(v -> {
            // The check keeps a second tap from showing the popup again while it is already open.
            if (!mListPop.isShowing()) {
                mListPop.show();
            }
        });
        mTvPrompt.setSelected(true);
    }


    public void setPrompt(String prompt) {
        mTvPrompt.setText(prompt);
    }

    public void setPrompt(@StringRes int promptId) {
        mTvPrompt.setText(promptId);
    }

    public void setAdapter(ArrayAdapter adapter) {
        mListPop.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListPop.setOnItemClickListener(listener);
    }

    public void dismiss() {
        mListPop.dismiss();
    }

    public String getPrompt() {
        return mTvPrompt.getText().toString();
    }
}
