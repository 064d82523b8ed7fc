// Stand-in for com.z048.common.utils.PingUtils (outside code that cannot be had): runs the system
// ping for a PingEntity.
package com.z048.common.utils;

import android.net.Uri;

import com.z048.common.bean.PingEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PingUtils {

    /**
     * Pings the entity's host (a host name or a URL) with its count and deadline, appends the output
     * to its buffer and sets success when ping exits with 0. Blocks; call it off the main thread.
     */
    public static PingEntity ping(PingEntity entity) {
        String host = entity.getHost().contains("://") ? Uri.parse(entity.getHost()).getHost() : entity.getHost();
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", String.valueOf(entity.getPingCount()),
                    "-w", String.valueOf(entity.getPingWtime()), host).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) entity.getResultBuffer().append(line).append('\n');
            }
            entity.setSuccess(process.waitFor() == 0);
        } catch (IOException e) {
            entity.getResultBuffer().append(e).append('\n');
            entity.setSuccess(false);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            entity.setSuccess(false);
        } finally {
            if (process != null) process.destroy();
        }
        return entity;
    }
}
