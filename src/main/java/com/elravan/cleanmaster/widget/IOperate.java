/*
 * Two callbacks, cancel and compeleted, for an operation's listener.
 */
package com.elravan.cleanmaster.widget;

public interface IOperate
{
    void cancel();

    void compeleted();
}
