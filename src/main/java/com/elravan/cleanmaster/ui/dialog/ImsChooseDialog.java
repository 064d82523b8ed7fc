/*
 * Full-screen dialog that lists the social apps from Config in a vertical RecyclerView with
 * ImsChooseViewHolder rows, and that back and outside touches can't cancel. The list and adapter
 * are built once with the dialog, and show() attaches the adapter each time before showing.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.Config;
import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.ImInfo;
import com.elravan.cleanmaster.holder.ImsChooseViewHolder;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.dialog.FullScreenDialog;

import java.util.List;

public class ImsChooseDialog extends FullScreenDialog<TextView, String> {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    /**
     * Field initializers run after the super constructor returns, so imInfos and adapter are still
     * null during it. The constructor body needs mRecyclerView set once super returns, and because
     * it has no initializer it is not overwritten.
     */
    List<ImInfo> imInfos = Config.get().getSocialAppList();
    RecyclerViewAdapter adapter = new RecyclerViewAdapter<ImsChooseViewHolder, ImInfo>(imInfos) {
    };

    public ImsChooseDialog(Activity context) {
        super(context, R.layout.dialog_ims_choose);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(adapter);
        super.show();
    }

    @Override
    protected int getCancelViewId() {
        // Back and outside touch are off; the ok view closes the dialog.
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return R.id.ok;
    }

}
