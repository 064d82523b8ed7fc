/*
 * Orders SensitivePerAppInfo items by sensitive size through one shared stateless INSTANCE.
 */
package com.elravan.cleanmaster.utils;

import com.elravan.cleanmaster.ui.home.sensitive_permissions.SensitivePerAppInfo;

import java.util.Comparator;

public final class SensitiveSizeComparator
  implements Comparator
{
  public static final SensitiveSizeComparator INSTANCE = new SensitiveSizeComparator();

  private SensitiveSizeComparator()
  {
  }

  // Larger sensitive size first
  public final int compare(Object first, Object second)
  {
    // The arguments are swapped for descending order; e.g. sizes 10 and 50 give a positive result,
    // so 50 sorts first.
    return Long.compare(((SensitivePerAppInfo)second).getSensitiveSize(), ((SensitivePerAppInfo)first).getSensitiveSize());
  }
}
