package com.elravan.cleanmaster.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.notificaion.NotificationAppCarrier;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsgCarrier;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * Title row of a group with its size: a NotificationMsgCarrier (messages of one app, with its
 * icon, or of one day) or a NotificationAppCarrier (allowed or blocked apps). Only the by-app
 * layout shows the icon view.
 */
public class NotificationSectionViewHolder extends RecyclerViewHolder<Object> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    public NotificationSectionViewHolder(View view) {
        super(view);
    }

    @Override
    public void setData(Object section) {
        if (section instanceof NotificationMsgCarrier) {
            NotificationMsgCarrier carrier = (NotificationMsgCarrier) section;
            mTvTitle.setText(carrier.getName());
            mTvCount.setText("(" + carrier.getNotificationMsgs().size() + ")");
            mIvIcon.setImageDrawable(carrier.getIcon());
        } else {
            NotificationAppCarrier carrier = (NotificationAppCarrier) section;
            mTvTitle.setText(carrier.getTitle());
            mTvCount.setText("(" + carrier.getAppInfos().size() + ")");
        }
    }
}
