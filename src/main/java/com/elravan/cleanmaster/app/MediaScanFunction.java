/*
 * RxJava function shared as one instance. It casts its input to Boolean, then runs a fresh
 * FileScanner media scan on each call and returns the scan's result.
 */
package com.elravan.cleanmaster.app;

import com.elravan.cleanmaster.entity.mediacollecter.FileScanner;

import io.reactivex.rxjava3.functions.Function;

public final class MediaScanFunction implements Function {
    public static final MediaScanFunction INSTANCE = new MediaScanFunction();

    private MediaScanFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        return new FileScanner().scannMediaFiles();
    }
}
