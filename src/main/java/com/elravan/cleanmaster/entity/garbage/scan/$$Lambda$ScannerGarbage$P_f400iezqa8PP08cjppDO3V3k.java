package com.elravan.cleanmaster.entity.garbage.scan;

import com.elravan.cleanmaster.entity.garbage.IGarbage;

import java.util.Comparator;

public final class $$Lambda$ScannerGarbage$P_f400iezqa8PP08cjppDO3V3k implements Comparator {
    public static final $$Lambda$ScannerGarbage$P_f400iezqa8PP08cjppDO3V3k INSTANCE = new $$Lambda$ScannerGarbage$P_f400iezqa8PP08cjppDO3V3k();

    private $$Lambda$ScannerGarbage$P_f400iezqa8PP08cjppDO3V3k() {
    }

    /**
     * Arguments are swapped, so the largest garbage sorts first. Long.compare avoids the overflow
     * a subtraction could hit.
     */
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((IGarbage) obj2).getSize(), ((IGarbage) obj).getSize());
    }
}
