/*
 * Single shared RxJava error consumer that prints each error's stack trace to standard error and
 * does nothing more.
 */
package com.elravan.cleanmaster.ui.home.garbage;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 输出printStackTrace.
 */
public final class PrintStackTraceConsumer implements Consumer<Throwable> {
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    private PrintStackTraceConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
