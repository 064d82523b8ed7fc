/*
 * RxJava mapping function that turns an Activity into a Play Core ReviewManager through
 * ReviewManagerFactory.create, shared as one stateless INSTANCE.
 */
package com.elravan.cleanmaster.utils;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import io.reactivex.rxjava3.functions.Function;

public final class ReviewManagerFactoryFunction
  implements Function
{
  public static final ReviewManagerFactoryFunction INSTANCE = new ReviewManagerFactoryFunction();

  private ReviewManagerFactoryFunction()
  {
  }

  public final Object apply(Object activity)
  {
    // The cast throws ClassCastException if the stream emits anything other than an Activity.
    ReviewManager reviewManager=ReviewManagerFactory.create((Activity)activity);
    return reviewManager;
  }
}
