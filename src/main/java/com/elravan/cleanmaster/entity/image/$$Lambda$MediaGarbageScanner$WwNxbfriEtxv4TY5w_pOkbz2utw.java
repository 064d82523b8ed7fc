package com.elravan.cleanmaster.entity.image;

import com.elravan.cleanmaster.entity.filewalk.WalkFile;

import java.util.Comparator;

/* Orders files by last modification time, newest first. */
public final class $$Lambda$MediaGarbageScanner$WwNxbfriEtxv4TY5w_pOkbz2utw implements Comparator {
    public static final $$Lambda$MediaGarbageScanner$WwNxbfriEtxv4TY5w_pOkbz2utw INSTANCE = new $$Lambda$MediaGarbageScanner$WwNxbfriEtxv4TY5w_pOkbz2utw();

    private $$Lambda$MediaGarbageScanner$WwNxbfriEtxv4TY5w_pOkbz2utw() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Long.compare(((WalkFile) second).lastModified(), ((WalkFile) first).lastModified());
    }
}
