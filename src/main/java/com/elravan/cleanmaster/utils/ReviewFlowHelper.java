package com.elravan.cleanmaster.utils;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Starts the Google Play in-app review flow.
 */
public class ReviewFlowHelper {
    /**
     * The ReviewManager is created on an io thread, and the review request is issued on the main
     * thread. A failed request shows nothing and reports nothing.
     */
    public static void reviewFlow(Activity context){
        Observable.just(context)
                .map(activity -> {
                    // 1. instantiate your review manager
                    return ReviewManagerFactory.create(activity);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    // The Consumer is raw, so the emitted item arrives as Object and is cast back.
                    @Override public void accept(Object o) {
                        ReviewManager manager = (ReviewManager) o;
                        // 2. request a ReviewInfo object
                        Task<ReviewInfo> request = manager.requestReviewFlow();
                        request.addOnCompleteListener(task -> requestReview(manager, context, task));
                    }});
    }

    static void requestReview(ReviewManager manager, Activity context, Task<?> task) {
        // launchReviewFlow needs the ReviewInfo from a successful request. Any failure skips the
        // prompt silently.
        if (task.isSuccessful()) {
            // 3. Get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task<Void> flow = manager.launchReviewFlow(context, reviewInfo);
            flow.addOnCompleteListener(task_flow -> {
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
                Log.e("fff","");

            });
        }
    }
}
