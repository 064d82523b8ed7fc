/*
 * RxJava function that ignores its input and returns FileDataProvider.getExportedApks(), through
 * one shared instance.
 */
package com.elravan.cleanmaster.app;

import io.reactivex.rxjava3.functions.Function;

public final class ExportedFilesFunction implements Function {
    public static final ExportedFilesFunction INSTANCE = new ExportedFilesFunction();

    private ExportedFilesFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return FileDataProvider.getExportedApks();
    }
}
