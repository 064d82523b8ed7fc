/*
 * Non-cancelable chooser whose options are the children of a LinearLayout. setType marks the
 * current option selected and wires clicks, so picking a different option calls the caller's
 * listener and dismisses the dialog.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.dialog.FullScreenDialog;

public class UsageChooseDialog extends FullScreenDialog<TextView, String>{
    @BindView(R.id.linear)
    LinearLayout layout;


    public UsageChooseDialog(Activity activity) {
        super(activity, R.layout.dialog_usage_mode);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setType(int type,View.OnClickListener onClickListener){
        // The last child is skipped; e.g. with 4 children only indices 0 to 2 become options.
        for (int i = 0; i < layout.getChildCount()-1; i++) {
            View v = layout.getChildAt(i);
            v.setSelected(i==type);
            v.setTag(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the child's index, so clicking the option that is already
                    // chosen does nothing and leaves the dialog open.
                    if (type!=(int)v.getTag()) {
                        onClickListener.onClick(v);
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected int getCancelViewId() {
        return R.id.cancel;
    }

    @Override
    protected int getOkViewId() {
        return 0;
    }
}
