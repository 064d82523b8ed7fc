/*
 * Shows a notification that summarizes intercepted notifications: up to seven app icons plus a
 * highlighted total count. setDatas groups the messages into carriers on an io thread, then on the
 * main thread fills icon slots iv_1 to iv_7, sets the title and calls the supplied refresh
 * listener. initRemote wires a tap to the notifications-clean screen, and cancle removes the
 * notification through the builder.
 */
package com.elravan.cleanmaster.utils;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsg;
import com.elravan.cleanmaster.entity.notificaion.NotificationMsgCarrier;
import com.elravan.cleanmaster.ui.NotificationsCleanActivity;
import com.elravan.cleanmaster.viewmodel.NotificationViewModel;
import com.z048.common.utils.Logger;
import com.z048.common.utils.ResourceUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class NotificationGargabeRemoteViews extends IRemoteViews {
    @Override
    public void release(){
        Log.e("ff","");
    }

    public NotificationGargabeRemoteViews(CustomNotificationBuilder builder) {
        super(builder, R.layout.view_remoteviews_notification_garbage);
    }

    @Override
    public void initRemote() {
        Intent intent = new Intent(getContext(), NotificationsCleanActivity.class);
        intent.putExtra("go_home", true);
        setOnClickPendingIntent(R.id.notification_clean, PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * When the carrier list is null or empty, nothing is updated and the listener is not called.
     * count totals the messages across all carriers, not only the seven shown.
     */
    public void setDatas(List<NotificationMsg> msgs, SwipeRefreshLayout.OnRefreshListener mRefreshListener) {
        Observable.just(true)
                .map(new Function<Boolean, Object>() {//耗时
                    @Override
                    public Object apply(Boolean refresh) throws Throwable {
                        return NotificationViewModel.getCurrentCarriers(msgs);//耗时操作
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object msgCarriers) {
                        List<NotificationMsgCarrier> carriers = (List<NotificationMsgCarrier>) msgCarriers;
                        if (carriers != null && !carriers.isEmpty()) {
                            int count = 0;
                            for (int j = 0; j < carriers.size(); j++) {
                                count += carriers.get(j).getNotificationMsgs().size();
                            }
                            NotificationMsgCarrier m;
                            // Slots past the last carrier are hidden: with 3 carriers, iv_4 to
                            // iv_7 become INVISIBLE; with 9, only the first seven icons appear.
                            for (int j = 0; j < 7; j++) {
                                // The icon is cast to BitmapDrawable; any throw is caught per
                                // slot, so only that slot is skipped and it stays VISIBLE with its
                                // previous image.
                                try {
                                    int id = ResourceUtil.getId(getContext(), "iv_" + (j + 1));
                                    if (j > carriers.size() - 1) {
                                        setViewVisibility(id, View.INVISIBLE);
                                    } else {
                                        setViewVisibility(id, View.VISIBLE);
                                        m = carriers.get(j);
                                        setImageViewBitmap(id, ((BitmapDrawable) m.getIcon()).getBitmap());
                                    }
                                } catch (Throwable throwable) {
                                    Logger.e("error::" + throwable.toString());
                                }
                            }
                            Logger.e("intercept  notifyNotification....");
                            setTextViewText(R.id.title, getSpan(getContext().getString(R.string.notification_bar_title), "" + count));
                            mRefreshListener.onRefresh();
                        }
                    }
                });
    }

    /**
     * The color span starts at fix.length(), the joining space, so the space and the variable get
     * color37. For example, "Blocked" plus "5" gives "Blocked 5", with span 7 to 9 covering " 5".
     */
    SpannableString getSpan(String fix, String variable) {
        String content = fix + " " + variable;
        SpannableString msp = new SpannableString(content);
        msp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color37)), fix.length(), msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public void cancle() {
        builder.cancleNotificaition();
    }
}
