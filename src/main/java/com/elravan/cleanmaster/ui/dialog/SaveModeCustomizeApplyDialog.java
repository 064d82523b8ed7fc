/*
 * Editable form over a SaveModel that writes each user change straight into the instance passed to
 * setData. Sleep is picked from six preset durations in a RecyclerView, brightness from a SeekBar,
 * and five Switches set brightness mode, bluetooth, sound, touch vibration and touch beep. setData
 * first copies the model into the views and only then attaches listeners, so the initial values do
 * not echo back into the model.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.SaveModel;
import com.elravan.cleanmaster.entity.SaveModelValue;
import com.elravan.cleanmaster.holder.SaveModeValueCheckViewHolder;
import com.elravan.kit.base.RecyclerViewAdapter;
import com.elravan.kit.dialog.FullScreenDialog;

import java.util.ArrayList;
import java.util.List;

public class SaveModeCustomizeApplyDialog extends FullScreenDialog {

    @BindView(R.id.title0)
    TextView tvModel;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.icon)
    ImageView imageView;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.bluetooth)
    Switch bluetooth;
    @BindView(R.id.sound)
    Switch sound;
    @BindView(R.id.touch_varibate)
    Switch touchVaribate;
    @BindView(R.id.touch_beep)
    Switch touchBeep;
    @BindView(R.id.mode)
    Switch mode;
    /**
     * Kept as a field so the row click listener can call notifyDataSetChanged on it; it stays null
     * until setData runs.
     */
    RecyclerViewAdapter adapter;

    public SaveModeCustomizeApplyDialog(Activity activity) {
        super(activity, R.layout.dialog_savemode_customize_apply);
        // The views are used right after super, so they must already be bound when the base
        // constructor returns. The label is the brightness text, then " : ", then the auto text.
        tvModel.setText(activity.getString(R.string.savemode_brightness) + " : " + activity.getString(R.string.savemode_auto));
    }

    public void setData(SaveModel saveModel) {
        imageView.setImageResource(saveModel.getIcon());
        tip.setText(saveModel.getTitle());

        List<SaveModelValue> saveModelValues = new ArrayList<>();
        // Each option pairs a label with its duration in seconds, e.g. "5m" is 300, and also
        // receives the model's current sleep value.
        saveModelValues.add(new SaveModelValue("15s", 15, saveModel.getSleep()));
        saveModelValues.add(new SaveModelValue("30s", 30, saveModel.getSleep()));
        saveModelValues.add(new SaveModelValue("1m", 60, saveModel.getSleep()));
        saveModelValues.add(new SaveModelValue("5m", 300, saveModel.getSleep()));
        saveModelValues.add(new SaveModelValue("10m", 600, saveModel.getSleep()));
        saveModelValues.add(new SaveModelValue("30m", 1800, saveModel.getSleep()));

        adapter = new RecyclerViewAdapter<SaveModeValueCheckViewHolder, SaveModelValue>(saveModelValues) {
            @Override
            public int getItemViewLayoutId(int viewType) {
                return SaveModeValueCheckViewHolder.getContentView();
            }

            @Override
            public SaveModeValueCheckViewHolder getViewHolder(View view, int viewType) {
                return new SaveModeValueCheckViewHolder(view, getContext());
            }

            @Override
            public void onBindViewHolder(SaveModeValueCheckViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // A new listener is set on every bind, and it captures the row's position at bind
                // time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking "1m" (index 2) sets sleep to 60 and marks only index 2
                        // selected, then redraws every row so the old choice loses its mark.
                        saveModel.setSleep(saveModelValues.get(position).getValue());
                        for (int index = 0; index < saveModelValues.size(); index++) {
                            saveModelValues.get(index).setSelected(position == index);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        ;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Set before the SeekBar listener is attached below, so this does not call setLight.
        seekBar.setProgress(saveModel.getLight());
        value.setText(saveModel.getLight() + "%");
        // A Switch shows checked only for 1, so a stored 0 shows unchecked. Once toggled,
        // bluetooth, sound and the two touch fields become 1 or -1, so their 0 cannot come back
        // from this dialog; mode writes 1 or 0.
        mode.setChecked(saveModel.getBrightnessMode() == 1);
        bluetooth.setChecked(saveModel.getBluetoothEnable() == 1);
        sound.setChecked(saveModel.getSoundEnable() == 1);
        touchVaribate.setChecked(saveModel.getVibrateOnTouchEnable() == 1);
        touchBeep.setChecked(saveModel.getBeepOnTouchEnable() == 1);
        // One listener serves all five switches and dispatches on view id; mode writes 1/0 and the
        // rest write 1/-1.
        CompoundButton.OnCheckedChangeListener changeListener = (compoundButton, b) -> {
            switch (compoundButton.getId()) {
                case R.id.mode:
                    saveModel.setBrightnessMode(b ? 1 : 0);
                    break;
                case R.id.bluetooth:
                    saveModel.setBluetoothEnable(b ? 1 : -1);
                    break;
                case R.id.sound:
                    saveModel.setSoundEnable(b ? 1 : -1);
                    break;
                case R.id.touch_varibate:
                    saveModel.setVibrateOnTouchEnable(b ? 1 : -1);
                    break;
                case R.id.touch_beep:
                    saveModel.setBeepOnTouchEnable(b ? 1 : -1);
                    break;
            }
        };
        mode.setOnCheckedChangeListener(changeListener);
        bluetooth.setOnCheckedChangeListener(changeListener);
        sound.setOnCheckedChangeListener(changeListener);
        touchVaribate.setOnCheckedChangeListener(changeListener);
        touchBeep.setOnCheckedChangeListener(changeListener);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on any progress change, by the user or by code, keeping the model's light
                // and the percent label in step; e.g. 70 gives "70%".
                saveModel.setLight(progress);
                value.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar p0) {
                Log.e("dd","");
            }

            @Override
            public void onStopTrackingTouch(SeekBar p0) {
                Log.e("dd","");
            }
        });
    }

    private String getState(int state) {
        if (state == -1) {
            return getContext().getString(R.string.close);
        } else if (state == 1) {
            return getContext().getString(R.string.open);
        } else {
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
