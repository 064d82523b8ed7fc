/*
 * Abstract item action whose setInterceptor ignores its argument; subclasses supply perform.
 */
package com.elravan.kit.bean.item.action;

public abstract class DoFunction implements ItemAction {

    public void setInterceptor(ActionInterceptor interceptor) {

    }

}
