package com.elravan.kit.base;

import io.reactivex.rxjava3.functions.Consumer;

/* Prints the stack trace of an RxJava error. */
public final class ThrowableStackTraceConsumer implements Consumer {
    /**
     * The private constructor makes INSTANCE the only object, shared as a stateless handler.
     */
    public static final ThrowableStackTraceConsumer INSTANCE = new ThrowableStackTraceConsumer();

    private ThrowableStackTraceConsumer() {
    }

    /**
     * Consumer is raw, so any object can be passed; an argument that is not a Throwable fails with
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
