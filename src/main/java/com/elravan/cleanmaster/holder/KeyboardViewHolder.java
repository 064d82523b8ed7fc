package com.elravan.cleanmaster.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.ui.home.view.CheckCountCallback;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One key of the lock box PIN pad: a digit 0-9, KEY_DELETE (backspace) or KEY_EMPTY (blank). A tap
 * goes to the CheckCountCallback in the list's tag, with checked false for delete.
 */
public class KeyboardViewHolder extends RecyclerViewHolder<Integer> {
    public static final int KEY_DELETE = -1;
    public static final int KEY_EMPTY = -2;

    TextView numberView;
    ImageView deleteView;

    public KeyboardViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_keyboard_item);
        numberView = itemView.findViewById(R.id.number);
        deleteView = itemView.findViewById(R.id.delete);
        itemView.setOnClickListener(v -> ((CheckCountCallback<Integer>) parent.getTag())
                .countCallback(getItemData(), getItemData() != KEY_DELETE));
    }

    @Override
    public void setData(Integer key) {
        numberView.setText(key >= 0 ? String.valueOf(key) : "");
        deleteView.setVisibility(key == KEY_DELETE ? View.VISIBLE : View.GONE);
        // The blank corner takes no taps.
        itemView.setEnabled(key != KEY_EMPTY);
    }
}
