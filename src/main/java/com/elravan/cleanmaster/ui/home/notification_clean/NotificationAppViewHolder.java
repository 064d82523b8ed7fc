/*
 * Binds one installed app to a listitem_notification_app row: its icon, its name and a switch.
 */
package com.elravan.cleanmaster.ui.home.notification_clean;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.kit.base.RecyclerViewHolder;
import com.z048.common.bean.LocalAppBean;

public class NotificationAppViewHolder extends RecyclerViewHolder<LocalAppBean> {

    @BindView(R.id.checkBox)
    Switch checkBox;

    @BindView(R.id.iconView)
    ImageView imageView;

    @BindView(R.id.nameView)
    TextView textView;

    public NotificationAppViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_notification_app);
    }

    @Override
    public void setData(LocalAppBean localAppBean) {
        imageView.setImageDrawable(localAppBean.getIcon(imageView.getContext()));
        textView.setText(localAppBean.getAppName());
        // The switch is always shown as on. isCheck only decides whether the user can toggle it.
        checkBox.setChecked(true);
        checkBox.setEnabled(localAppBean.isCheck());
    }
}
