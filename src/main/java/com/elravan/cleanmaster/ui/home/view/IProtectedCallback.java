/*
 * Receives a garbage entry together with a boolean check flag.
 */
package com.elravan.cleanmaster.ui.home.view;

import com.elravan.cleanmaster.entity.garbage.IGarbage;

public interface IProtectedCallback {
    void onFuncProtected(IGarbage garbage, boolean check);
}
