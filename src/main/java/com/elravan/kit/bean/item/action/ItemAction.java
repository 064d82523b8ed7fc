/*
 * Item action contract: it accepts an interceptor and performs against a context and item data.
 */
package com.elravan.kit.bean.item.action;

import android.content.Context;

import com.elravan.kit.bean.item.ItemData;

public interface ItemAction {

    void setInterceptor(ActionInterceptor interceptor);

    void perform(Context context, ItemData data);

}
