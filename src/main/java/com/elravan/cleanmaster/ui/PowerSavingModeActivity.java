/*
 * Lists the power-saving modes from PowerSaverViewModel and applies one after the user confirms it
 * in a dialog. initView builds the list and adapter and observes the view model's CleanResult
 * value. When an Integer position arrives, it shows a toast, stores the position under
 * saving_mode_selected in MMKV, marks only that mode selected and redraws. Tapping item 3 opens
 * the customize dialog and any other item opens the plain apply dialog; both pass the tapped
 * SaveModel to setSystemValues on OK.
 */
package com.elravan.cleanmaster.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.SaveModel;
import com.elravan.cleanmaster.holder.SavingModeViewHolder;
import com.elravan.cleanmaster.ui.dialog.SaveModeApplyDialog;
import com.elravan.cleanmaster.ui.dialog.SaveModeCustomizeApplyDialog;
import com.elravan.cleanmaster.viewmodel.PowerSaverViewModel;
import com.elravan.cleanmaster.widget.WrapContentLinearLayoutManager;
import com.elravan.kit.base.BaseActivity;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.widget.IItemDecoration;
import com.z048.common.utils.MmkvUtil;

import java.util.List;

public class PowerSavingModeActivity extends BaseActivity<PowerSaverViewModel> {


    @BindView(R.id.list)
    RecyclerView recyclerView;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_saving_mode;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public void initView() {
        int paddingLeftRight = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        int paddingTopBottom = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        IItemDecoration iItemDecoration = new IItemDecoration();
        iItemDecoration.addConfig(0, paddingLeftRight, paddingLeftRight, paddingTopBottom);
        recyclerView.addItemDecoration(iItemDecoration);
        // The same list goes to the adapter twice and is captured by the observer below, so
        // setSelected changes made there show up after notifyDataSetChanged.
        List<SaveModel> saveModelList = mViewModel.getSaveModelList(this.getApplicationContext());
        SavingModeAdapter savingModeAdapter = new SavingModeAdapter(saveModelList, saveModelList);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(savingModeAdapter);
        mViewModel.withMutable("CleanResult", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                Toast.makeText(PowerSavingModeActivity.this, getString(R.string.savemode_switch_success), Toast.LENGTH_LONG).show();
                MmkvUtil.put("saving_mode_selected", (int) position);
                for (int i = 0; i < saveModelList.size(); i++) {
                    // position is unboxed for the comparison, so only the matching index is
                    // selected. A position outside the list, such as 7 with four modes, clears
                    // every item.
                    saveModelList.get(i).setSelected(position == i);
                }
                savingModeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        Log.e("ff", "");
    }


    /**
     * Adds click-to-dialog behaviour. list holds the same items as datas and is read by index in
     * the click handlers.
     */
    class SavingModeAdapter extends RecyclerViewAdapter<SavingModeViewHolder, SaveModel> {
        final List list;

        SavingModeAdapter(List datas, List list) {
            super(datas);
            this.list = list;
        }

        @Override
        public void onBindViewHolder(SavingModeViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The bound position is captured, so a click uses the item at the index the holder was
            // last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 3 gets SaveModeCustomizeApplyDialog. In both branches the model is
                    // read from list again when OK is pressed.
                    if (position == 3) {//自定义
                        SaveModeCustomizeApplyDialog saveModeApplyDialog = new SaveModeCustomizeApplyDialog(PowerSavingModeActivity.this);
                        saveModeApplyDialog.setData((SaveModel) list.get(position));
                        saveModeApplyDialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mViewModel.setSystemValues(PowerSavingModeActivity.this, (SaveModel) list.get(position));
                            }
                        });
                        saveModeApplyDialog.show();
                    } else {
                        SaveModeApplyDialog saveModeApplyDialog = new SaveModeApplyDialog(PowerSavingModeActivity.this);
                        saveModeApplyDialog.setData((SaveModel) list.get(position));
                        saveModeApplyDialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mViewModel.setSystemValues(PowerSavingModeActivity.this, (SaveModel) list.get(position));
                            }
                        });
                        saveModeApplyDialog.show();
                    }

                }
            });
        }
    }


}
