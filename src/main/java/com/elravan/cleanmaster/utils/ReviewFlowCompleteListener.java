/*
 * Stateless listener that logs, under the launchReviewFlow tag, whether a completed Play Tasks
 * task succeeded; the private constructor leaves INSTANCE as its only instance.
 */
package com.elravan.cleanmaster.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.z048.common.utils.Logger;

public final class ReviewFlowCompleteListener
  implements OnCompleteListener
{
  public static final ReviewFlowCompleteListener INSTANCE = new ReviewFlowCompleteListener();

  private ReviewFlowCompleteListener()
  {
  }

  public final void onComplete(Task task)
  {
    Logger.d("ReviewFlowHelper, launchReviewFlow :" + task.isSuccessful());
  }
}
