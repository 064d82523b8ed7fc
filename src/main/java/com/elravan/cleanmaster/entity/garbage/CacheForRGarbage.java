/*
 * Holds one package's cached document files as a cleanable entry, sums their lengths lazily into
 * the size field, and deletes them in clean(). Lists under 50 files are deleted one by one on the
 * calling thread. Lists of 50 or more go into a concurrent queue that several RxJava io workers
 * drain, while the caller blocks on a CountDownLatch until every worker has finished. Each deleted
 * file's length is subtracted from size and reported to the progress listener.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.entity.filewalk.WalkDocumentFile;
import com.z048.common.utils.Logger;
import com.z048.common.utils.Utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public class CacheForRGarbage extends AppGarbage<List<WalkDocumentFile>, Drawable> {
    private String pkg;
    /**
     * Cached total length in bytes; zero means not yet computed, so getSize() sums again. During a
     * parallel clean it is written by worker threads under this object's lock.
     */
    long size;
    private long lastUpdateTime;

    public CacheForRGarbage(String pkg, List<WalkDocumentFile> data) {
        super(data);
        this.pkg = pkg;
    }

    @Override
    public GarbageType getType() {
        return GarbageType.Cache;
    }
    @Override
    public int getGarbageNumber() {
        return getData().size();
    }
    @Override
    public long getSize() {
        if (size != 0){
            return size;
        }
        for (WalkDocumentFile f :getData()){
            size += f.length();
        }
        return size;
    }

    @Override
    public String getUnitSize() {
        return Utils.bytes2kb(getSize());
    }

    @Override
    public void clean() {
        if (isCleanable()) {
            // Fills size before deleting so the subtractions below start from the full total.
            getSize();
            int dataSize = getData().size();
            long start = System.currentTimeMillis();
            if (dataSize >= 50) {
                // Large batches are drained from a shared queue by several worker threads
                ConcurrentLinkedQueue<WalkDocumentFile> linkedQueue = new ConcurrentLinkedQueue<>();
                linkedQueue.addAll(getData());
                // Worker count is one per started block of 50, capped at 5 with six or more
                // processors and at 4 otherwise; for example 120 files give 120/50+1 = 3 workers,
                // while 400 files give 9, capped to 4 or 5.
                int num = dataSize / 50 + 1;
                int childLatchCount = Runtime.getRuntime().availableProcessors()>=6?5:4;
                childLatchCount = Math.min(num, childLatchCount);
                Logger.e("childLatchCount==" + childLatchCount);
                // The latch is counted down once per worker in a finally block, so await() still
                // returns if a delete throws.
                CountDownLatch countDownLatch = new CountDownLatch(childLatchCount);
                for (int i = 0; i < childLatchCount; i++) {
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter emitter) throws Exception {
                            try {
                            // Workers race on the queue, and poll() can return null after another
                            // worker took the last item, hence the null check below.
                            while (!linkedQueue.isEmpty()) {
                                WalkDocumentFile walkFile = linkedQueue.poll();
                                if (walkFile != null) {
                                    long length1 = walkFile.length();
                                    synchronized (CacheForRGarbage.this) {
                                        // Several workers subtract at once, so the update is done
                                        // under this object's lock.
                                        size -= length1;
                                    }
                                    walkFile.delete();
                                    if (getListener() != null) {
                                        getListener().onCleanByLengthProgress(length1);
                                    }
                                }
                            }
                            } finally {
                                countDownLatch.countDown();
                            }
                        }
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
                try {
                    Logger.e("等待2个清理进程执行完毕");
                    // Blocks the calling thread until every worker has counted down, so clean()
                    // returns only after the queue is drained; if interrupted it prints the stack
                    // trace and carries on.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                for (WalkDocumentFile walkFile : getData()) {
                    long length = walkFile.length();
                    size -= length;
                    walkFile.delete();
                    if (getListener() != null) {
                        getListener().onCleanByLengthProgress(length);
                    }
                }
            }
            Logger.e("用时>>" + (System.currentTimeMillis() - start) + ",dataSize==" + dataSize);
        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUsedTimeStamp() {
        return this.lastUpdateTime;
    }

    public String getPackageName() {
        return pkg;
    }
}
