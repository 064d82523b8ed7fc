/*
 * Runs a repeating callback on the Android main thread. setListener must come first: without a
 * listener, start does nothing. start then subscribes to an RxJava interval timer that calls
 * update every interval milliseconds. The subscription handle lives in mDisposable between start
 * and stop, and stop disposes it.
 */
package com.elravan.cleanmaster.entity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class Intervaler {
    /**
     * The 300 ms default is always replaced, because the only constructor assigns its argument.
     */
    long interval = 300;
    Disposable mDisposable;
    UpdateListener listener;
    public Intervaler(long interval) {
        this.interval = interval;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

   /**
    * The first tick comes one full interval after start, not at once; an interval of 300 fires at
    * about 300, 600 and 900 ms.
    */
   public void start() {
        if (listener != null) {
            Observable.interval(interval, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Kept so that stop can cancel the timer later.
                            mDisposable = disposable;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (listener != null) {
                                listener.update();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A timer error ends the run through stop, which also delivers one
                            // last update.
                            stop();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Sends one final update before disposing, so the listener gets a last refresh. Clearing the
     * field makes later calls do nothing until start runs again.
     */
    public void stop() {
        if (mDisposable != null) {
            if (listener != null) {
                listener.update();
            }
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public interface UpdateListener {
        void update();
    }
}
