package com.elravan.kit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.StyleRes;

import butterknife.ButterKnife;

/**
 * Dialog over a ready content view. Its ButterKnife fields are bound in the constructor, so a
 * subclass can use them right after super(). The views with getOkViewId / getCancelViewId (0 =
 * none) are wired to onClick: ok calls the ok listener and dismisses; cancel dismisses and calls
 * the cancel listener. T is the data the dialog shows (setData / getData).
 */
public abstract class BaseDialog<BV extends View, T> extends Dialog implements View.OnClickListener {
    protected View.OnClickListener okClickListener;
    protected View.OnClickListener cancelClickListener;
    private T mData;

    public BaseDialog(Activity activity, @StyleRes int themeResId, View contentView) {
        super(activity, themeResId);
        setContentView(contentView);
        ButterKnife.bind(this);
        if (getOkViewId() != 0) findViewById(getOkViewId()).setOnClickListener(this);
        if (getCancelViewId() != 0) findViewById(getCancelViewId()).setOnClickListener(this);
    }

    protected abstract int getOkViewId();

    protected abstract int getCancelViewId();

    @Override
    public void onClick(View view) {
        if (view.getId() == getOkViewId()) {
            onOkClick(view);
        } else if (view.getId() == getCancelViewId()) {
            dismiss();
            if (cancelClickListener != null) cancelClickListener.onClick(view);
        }
    }

    protected void onOkClick(View view) {
        if (okClickListener != null) okClickListener.onClick(view);
        dismiss();
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okClickListener = listener;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
