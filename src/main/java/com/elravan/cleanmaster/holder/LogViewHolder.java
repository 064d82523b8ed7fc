package com.elravan.cleanmaster.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One recorded UI block (UiBlockLogActivity): the stack text of the slow call.
 */
public class LogViewHolder extends RecyclerViewHolder<String> {
    @BindView(R.id.text)
    TextView text;

    public LogViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_log);
    }

    @Override
    public void setData(String data) {
        text.setText(data);
    }
}
