/*
 * A single callback, fired through dismiss().
 */
package com.elravan.cleanmaster.widget;

public interface OnCompeletedDismissListener {
  void dismiss();

}
