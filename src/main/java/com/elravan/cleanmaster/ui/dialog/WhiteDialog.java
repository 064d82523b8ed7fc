/*
 * Full-screen confirmation dialog for adding an item to protection or removing it. setData shows
 * the item's name as the tip and picks the message from the item's current whited state. The two
 * overrides tell the base class which ids are the cancel and ok buttons.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.IGarbage;
import com.elravan.kit.dialog.FullScreenDialog;

public class WhiteDialog extends FullScreenDialog<TextView, String> {

    @BindView(R.id.cancel)
    Button mBtCancel;
    @BindView(R.id.ok)
    Button mBtOk;
    @BindView(R.id.content)
    TextView mTvContent;
    @BindView(R.id.tip)
    TextView mTvTip;

    public WhiteDialog(Activity context) {
        super(context, R.layout.dialog_exit_clean);
        // The bound button is used right after super, so the base constructor must already have
        // bound the fields.
        mBtOk.setText(R.string.ok);
    }

    public void setData(IGarbage whiteItem) {
        mTvTip.setText(whiteItem.getName());
        mTvContent.setText(whiteItem.isWhited() ? R.string.app_protected_remove : R.string.app_protected_add);
    }

    @Override
    protected int getCancelViewId() {
        return R.id.cancel;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }
}
