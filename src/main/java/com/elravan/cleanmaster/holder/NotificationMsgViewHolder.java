package com.elravan.cleanmaster.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsg;
import com.elravan.cleanmaster.ui.dialog.NotificationDetailsDialog;
import com.elravan.kit.base.RecyclerViewHolder;

/**
 * One intercepted notification: title, text and when it came. Only the by-date layout shows the
 * app icon. A tap opens the details dialog, which can launch the app.
 */
public class NotificationMsgViewHolder extends RecyclerViewHolder<NotificationMsg> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_end)
    TextView mTvDate;

    public NotificationMsgViewHolder(View view) {
        super(view);
    }

    @Override
    public void setData(NotificationMsg msg) {
        mIvIcon.setImageDrawable(msg.getIcon());
        mTvTitle.setText(msg.getTitle());
        mTvContent.setText(msg.getContent());
        mTvDate.setText(msg.getDate());
        itemView.setOnClickListener(v -> {
            NotificationDetailsDialog dialog = new NotificationDetailsDialog((Activity) v.getContext());
            dialog.setDatas(msg.getPackageName(), msg.getTitle(), msg.getContent());
            dialog.show();
        });
    }
}
