// Stand-in for com.z048.common.ui_block.BlockDetectByPrinter (outside code that cannot be had):
// reports main-thread messages that run too long, timed through the main Looper's log Printer.
package com.z048.common.ui_block;

import android.os.Looper;
import android.os.SystemClock;

import com.z048.common.utils.Callback;

public class BlockDetectByPrinter {
    private static long dispatchStart;
    private static String dispatchLine;

    /**
     * Times each main-thread message; one that runs longer than thresholdMs is reported as
     * "<ms>ms <dispatch line>". The report is made on the main thread.
     */
    public static void start(long thresholdMs, Callback<String> onBlock) {
        Looper.getMainLooper().setMessageLogging(line -> {
            if (line.startsWith(">>>>> Dispatching")) {
                dispatchStart = SystemClock.uptimeMillis();
                dispatchLine = line;
            } else if (line.startsWith("<<<<< Finished") && dispatchStart > 0) {
                long cost = SystemClock.uptimeMillis() - dispatchStart;
                dispatchStart = 0;
                if (cost > thresholdMs) onBlock.onCallback(cost + "ms " + dispatchLine);
            }
        });
    }
}
