/*
 * Contract for one media scan category. Files are offered to filter, sortData turns the collected
 * groups into the list getDatas returns, verifyData prunes missing files, and clean deletes
 * cleanable ones. The total and count methods report on that list.
 */
package com.elravan.cleanmaster.entity.image;

import android.util.Log;

import com.elravan.cleanmaster.entity.OnProgressListener;
import com.elravan.cleanmaster.entity.filewalk.IFile;

import java.util.List;

public interface IMediaGarbageResults {
    public static final String MIME_COMPLEX = "complex";

    /* Default implementations shared by the results classes. */
    public final class Defaults {
        public static void setOnProgressListener(IMediaGarbageResults results, OnProgressListener onProgressListener) {
            Log.e("ff", "");
        }

        public static boolean isExpand(IMediaGarbageResults results) {
            return true;
        }
    }

    void clean();

    void filter(IFile file, String groupName);

    List<MediaCarrier> getDatas();

    int getFilesSize();

    String getFormatTotalLength();

    String getMimeType();

    int getName();

    long getTotalFileLength();

    boolean isExpand();

    void prepare();

    void setOnProgressListener(float currentPro, float maxPro, OnProgressListener onProgressListener);

    void setOnProgressListener(OnProgressListener onProgressListener);

    void sortData();

    void verifyData();
}
