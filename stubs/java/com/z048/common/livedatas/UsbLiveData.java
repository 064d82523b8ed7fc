// Stand-in for com.z048.common.livedatas.UsbLiveData (outside code that cannot be had): the
// project uses only its nested UsbState, a storage volume's figures.
package com.z048.common.livedatas;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

public class UsbLiveData extends MutableLiveData<UsbLiveData.UsbState> {

    public static class UsbState {
        private final String name;
        private final String path;
        private final boolean internalStorage;

        public UsbState(String name, String path, boolean internalStorage) {
            this.name = name;
            this.path = path;
            this.internalStorage = internalStorage;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public boolean isInternalStorage() {
            return internalStorage;
        }

        public long getAvailableSize() {
            return new File(path).getUsableSpace();
        }

        public long getTotalSize() {
            return new File(path).getTotalSpace();
        }
    }
}
