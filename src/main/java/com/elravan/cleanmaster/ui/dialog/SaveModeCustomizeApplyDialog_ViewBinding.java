/*
 * Butter Knife binding for SaveModeCustomizeApplyDialog that looks up eleven views and stores them
 * in the dialog's fields: five Switches, a SeekBar, a RecyclerView, an ImageView and three
 * TextViews. Unbind nulls every one of them.
 */
package com.elravan.cleanmaster.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elravan.cleanmaster.R;

public class SaveModeCustomizeApplyDialog_ViewBinding implements Unbinder {
    private SaveModeCustomizeApplyDialog target;

    public SaveModeCustomizeApplyDialog_ViewBinding(SaveModeCustomizeApplyDialog target) {
        // With no root given, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SaveModeCustomizeApplyDialog_ViewBinding(SaveModeCustomizeApplyDialog target, View source) {
        // target is kept so unbind can reach the fields later.
        this.target = target;

        // Any missing id or mismatched type throws, with the quoted field name in the message, so
        // the layout must contain all eleven ids.
        target.bluetooth = Utils.findRequiredViewAsType(source, R.id.bluetooth, "field 'bluetooth'", Switch.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
        target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", Switch.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.sound = Utils.findRequiredViewAsType(source, R.id.sound, "field 'sound'", Switch.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.touchBeep = Utils.findRequiredViewAsType(source, R.id.touch_beep, "field 'touchBeep'", Switch.class);
        target.touchVaribate = Utils.findRequiredViewAsType(source, R.id.touch_varibate, "field 'touchVaribate'", Switch.class);
        // tvModel is bound to R.id.title0, not to an id matching its name.
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.title0, "field 'tvModel'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @Override
    public void unbind() {
        SaveModeCustomizeApplyDialog target = this.target;
        // Throws on a second unbind because the first call nulls target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to its views.
        target.bluetooth = null;
        target.imageView = null;
        target.mode = null;
        target.recyclerView = null;
        target.seekBar = null;
        target.sound = null;
        target.tip = null;
        target.touchBeep = null;
        target.touchVaribate = null;
        target.tvModel = null;
        target.value = null;
    }
}
