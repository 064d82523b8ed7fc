/*
 * Read-only summary of a SaveModel. setData shows its icon and title, then turns brightness, sleep
 * and four on/off settings into label/value rows in a vertical RecyclerView. The on/off settings
 * hold -1, 1 or another value, and getState maps these to close, open or no-change text. Nothing
 * here writes back to the model; the cancel and ok views are handled by FullScreenDialog.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.SaveModel;
import com.elravan.cleanmaster.entity.SaveModelValue;
import com.elravan.cleanmaster.holder.SaveModeValueViewHolder;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.dialog.FullScreenDialog;

import java.util.ArrayList;
import java.util.List;

public class SaveModeApplyDialog extends FullScreenDialog {

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.icon)
    ImageView imageView;
    @BindView(R.id.tip)
    TextView tip;

    public SaveModeApplyDialog(Activity activity) {
        super(activity, R.layout.dialog_savemode_apply);
    }

    /**
     * Each call builds a fresh list and adapter, replacing whatever the RecyclerView showed
     * before.
     */
    public void setData(SaveModel saveModel){
        imageView.setImageResource(saveModel.getIcon());
        tip.setText(saveModel.getTitle());
        List<SaveModelValue> saveModelValues=new ArrayList<>();
        String light = getContext().getString(R.string.savemode_brightness);
        // The brightness value is the savemode_auto text, then " : ", then the light value with a
        // percent sign; e.g. light 40 gives "<auto text> : 40%".
        saveModelValues.add(new SaveModelValue(light,getContext().getString(R.string.savemode_auto) + " : "+saveModel.getLight()+"%"));
        String sleep = getContext().getString(R.string.savemode_sleep);
        int value = saveModel.getSleep();
        // Sleep is shown as raw seconds with an "s" suffix; e.g. 300 shows as "300s", not as
        // minutes.
        saveModelValues.add(new SaveModelValue(sleep,value+"s"));
        saveModelValues.add(new SaveModelValue(getContext().getString(R.string.savemode_bluetooth),getState(saveModel.getBluetoothEnable())));
        saveModelValues.add(new SaveModelValue(getContext().getString(R.string.savemode_sound),getState(saveModel.getSoundEnable())));
        saveModelValues.add(new SaveModelValue(getContext().getString(R.string.savemode_touch_vibrate),getState(saveModel.getVibrateOnTouchEnable())));
        saveModelValues.add(new SaveModelValue(getContext().getString(R.string.savemode_touch_sound),getState(saveModel.getBeepOnTouchEnable())));
        // The anonymous adapter only supplies the row layout and one SaveModeValueViewHolder per
        // row; binding each pair to its row is left to RecyclerViewAdapter.
        RecyclerViewAdapter<SaveModeValueViewHolder, SaveModelValue> recyclerViewAdapter = new RecyclerViewAdapter<SaveModeValueViewHolder, SaveModelValue>(saveModelValues) {
            @Override
            public int getItemViewLayoutId(int viewType) {
                return SaveModeValueViewHolder.getContentView();
            }

            @Override
            public SaveModeValueViewHolder getViewHolder(View view, int viewType) {
                return new SaveModeValueViewHolder(view,getContext());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private String getState(int state){
        // Any value other than -1 and 1, e.g. 0, shows the no_change text.
        if (state == -1){
            return getContext().getString(R.string.close);
        }else if (state == 1){
            return getContext().getString(R.string.open);
        }else {
            return getContext().getString(R.string.no_change);
        }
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
