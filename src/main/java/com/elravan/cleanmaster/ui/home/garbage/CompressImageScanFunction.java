package com.elravan.cleanmaster.ui.home.garbage;

import com.elravan.cleanmaster.entity.image.MediaData;
import com.elravan.cleanmaster.entity.image.MediaGarbageScanner;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * 扫描可压缩图片
 */
public final class CompressImageScanFunction implements Function<Boolean, List<MediaData>> {
    public static final CompressImageScanFunction INSTANCE = new CompressImageScanFunction();

    private CompressImageScanFunction() {
    }

    @Override
    public List<MediaData> apply(Boolean aBoolean) {
        // The Boolean input is ignored; every call builds a new scanner and runs a full scan.
        return new MediaGarbageScanner().scannCanCompressImageDatas();
    }
}
