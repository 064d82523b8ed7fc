package com.elravan.kit.net;

import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives one server call. Subscribe it to the Observable&lt;HttpResult&lt;T&gt;&gt; of the call:
 * a successful result hands its data to accept(T); a failed result, a failed call or an exception
 * thrown by accept goes to onError.
 */
public abstract class ZSubscriber<T> implements Observer<HttpResult<T>>, Consumer<T> {

    @Override
    public abstract void accept(T t) throws Throwable;

    /**
     * Logs the error; subclasses call super and add their own handling.
     */
    public void onError(Throwable e) {
        Logger.e("ZSubscriber onError: %s", e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // One result per call; nothing to keep.
    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (!result.isSuccess()) {
            onError(new IllegalStateException("code " + result.getErrorCode() + "/" + result.getCode()
                    + ": " + result.getMessage()));
            return;
        }
        try {
            accept(result.getData());
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        // The result was handled in onNext.
    }
}
