/*
 * RxJava mapping step that ignores its Boolean input and returns the images that the media scanner
 * reports as compressible.
 */
package com.elravan.cleanmaster.ui.home.garbage;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.entity.image.MediaGarbageScanner;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * 扫描可压缩图片
 */
public final class CompressImageScanFunction implements Function<Boolean, List<WalkFile>> {
    public static final CompressImageScanFunction INSTANCE = new CompressImageScanFunction();

    private CompressImageScanFunction() {
    }

    @Override
    public List<WalkFile> apply(Boolean aBoolean) {
        // A new scanner is built on every call, so no scan state carries over between emissions.
        return new MediaGarbageScanner().scannCanCompressImageDatas();
    }
}
