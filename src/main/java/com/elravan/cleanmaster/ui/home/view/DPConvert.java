/*
 * Maps a data value to its adapter row position. VTodoList uses it in setComplete.
 */
package com.elravan.cleanmaster.ui.home.view;

public interface DPConvert<D> {
    int getPosition(D d);
}
