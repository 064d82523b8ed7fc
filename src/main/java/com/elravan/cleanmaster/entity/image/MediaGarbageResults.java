/*
 * Shared base for the media result categories. Subclasses decide in filter which files to keep and
 * put them into fileMap, while this class keeps the running total, the progress listener and the
 * steps that follow collection. sortData moves the groups into datas, in the order Utils.sortByKey
 * gives, and empties fileMap. verifyData and clean then work on that list and keep total in line
 * with the files that remain.
 */
package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.app.AccumulateMgrs;
import com.elravan.cleanmaster.entity.OnProgressListener;
import com.elravan.cleanmaster.entity.filewalk.WalkFile;
import com.elravan.cleanmaster.smasher.Traverser;
import com.z048.common.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class MediaGarbageResults implements Serializable, IMediaGarbageResults {
    /**
     * Null until sortData runs with at least one group; getFilesSize and getTotalFileLength check
     * for that, but verifyData and clean do not.
     */
    List<MediaCarrier> datas;
    float currentPro;
    Map<String, MediaCarrier> fileMap = new LinkedHashMap();
    float maxPro;
    OnProgressListener onProgressListener;
    /**
     * Running sum of kept file lengths, changed by countTotalFileLength, the verifyData methods
     * and clean.
     */
    long total = 0;

    @Override
    public boolean isExpand() {
        return IMediaGarbageResults.Defaults.isExpand(this);
    }

    @Override
    public void prepare() {
    }

    public MediaGarbageResults() {
        // This runs the subclass's prepare before the subclass's own field initializers, so
        // prepare must not rely on those initializers.
        prepare();
    }

    @Override
    public void setOnProgressListener(float currentPro, float maxPro, OnProgressListener onProgressListener) {
        this.maxPro = maxPro;
        this.currentPro = currentPro;
        this.onProgressListener = onProgressListener;
    }

    public float getMaxPro() {
        return this.maxPro;
    }

    public float getCurrentPro() {
        return this.currentPro;
    }

    public OnProgressListener getOnProgressListener() {
        return this.onProgressListener;
    }

    @Override
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public void sortData() {
        // With an empty map nothing changes, and datas keeps its previous value, which is null on
        // a fresh instance.
        if (this.fileMap.size() > 0) {
            this.datas = new ArrayList();
            Map<String, MediaCarrier> sorted = Utils.sortByKey(this.fileMap);
            for (Map.Entry<String, MediaCarrier> entry : sorted.entrySet()) {
                this.datas.add(entry.getValue());
            }
            sorted.clear();
            this.fileMap.clear();
        }
    }

    @Override
    public void verifyData() {
        // The total is rebuilt from zero: each file that still exists adds its length, each
        // missing one is removed through its iterator, and a carrier left empty is removed too.
        this.total = 0;
        Iterator<MediaCarrier> carrierIterator = getDatas().iterator();
        while (carrierIterator.hasNext()) {
            List<WalkFile> files = carrierIterator.next().getDatas();
            Iterator<WalkFile> fileIterator = files.iterator();
            while (fileIterator.hasNext()) {
                WalkFile walkFile = fileIterator.next();
                if (!walkFile.exists()) {
                    fileIterator.remove();
                } else {
                    this.total += walkFile.length();
                }
            }
            if (files.isEmpty()) {
                carrierIterator.remove();
            }
        }
    }

    @Override
    public int getFilesSize() {
        int i = 0;
        if (getDatas() != null) {
            for (MediaCarrier mediaCarrier : getDatas()) {
                i += mediaCarrier.getDatas().size();
            }
        }
        return i;
    }

    public void countTotalFileLength(long length) {
        this.total += length;
    }

    @Override
    public long getTotalFileLength() {
        // A nonzero total is returned as is; zero triggers a recount over datas, so carriers
        // holding files of 3 and 5 give 8, which is stored back into total.
        if (this.total != 0) {
            return this.total;
        }
        if (getDatas() != null) {
            for (MediaCarrier mediaCarrier : getDatas()) {
                for (WalkFile walkFile : mediaCarrier.getDatas()) {
                    this.total += walkFile.length();
                }
            }
        }
        return this.total;
    }

    @Override
    public String getFormatTotalLength() {
        return Utils.bytes2kb(getTotalFileLength());
    }

    @Override
    public List<MediaCarrier> getDatas() {
        return this.datas;
    }

    @Override
    public void clean() {
        // Cleaned files are removed from their carrier only after its loop ends, and emptied
        // carriers only after the outer loop, because removing from a list inside its for-each
        // loop throws ConcurrentModificationException.
        ArrayList<String> cleanedPaths = new ArrayList<>();
        ArrayList<MediaCarrier> emptyCarriers = new ArrayList<>();
        int count = 0;
        long cleanedLength = 0;
        for (MediaCarrier mediaCarrier : getDatas()) {
            try {
                ArrayList<WalkFile> cleanedFiles = new ArrayList<>();
                List<WalkFile> files = mediaCarrier.getDatas();
                for (WalkFile walkFile : files) {
                    if (walkFile.isCleanable()) {
                        cleanedLength += walkFile.length();
                        walkFile.clean();
                        cleanedPaths.add(walkFile.getPath());
                        cleanedFiles.add(walkFile);
                        count++;
                        OnProgressListener listener = this.onProgressListener;
                        if (listener != null) {
                            // count runs across all carriers, so the listener sees 1, 2, 3 and so
                            // on for every file cleaned in the whole run.
                            listener.onCleanCountProgress(count);
                        }
                    }
                }
                if (cleanedFiles.size() > 0) {
                    for (WalkFile walkFile : cleanedFiles) {
                        files.remove(walkFile);
                    }
                }
                if (files.isEmpty()) {
                    emptyCarriers.add(mediaCarrier);
                }
            } catch (Exception e) {
                // A failure affects only the current carrier. Files it already cleaned still count
                // in cleanedLength and cleanedPaths, but none are removed from its list, and the
                // loop goes on to the next carrier.
                e.printStackTrace();
            }
        }
        if (emptyCarriers.size() > 0) {
            for (MediaCarrier mediaCarrier : emptyCarriers) {
                getDatas().remove(mediaCarrier);
            }
        }
        // Example: a total of 800 with cleaned files of 100 and 200 leaves 500. The same cleaned
        // length goes to AccumulateMgrs, and the cleaned paths are passed to
        // Traverser.notifyMediaDatab.
        this.total -= cleanedLength;
        AccumulateMgrs.get().accumulateGarbageInfo(cleanedLength);
        Traverser.notifyMediaDatab(cleanedPaths);
    }
}
