// Stand-in for the one-method callback of the z048 common library (outside code that cannot be
// had; its real name is unknown). MmkvUtil's saving puts and BlockDetectByPrinter call it.
package com.z048.common.utils;

public interface Callback<T> {
    void onCallback(T value);
}
