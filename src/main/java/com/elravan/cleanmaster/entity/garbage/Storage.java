/*
 * Holds a storage location's name, its path and whether it is the host storage, all set once in
 * the constructor, with a toString() for logs.
 */
package com.elravan.cleanmaster.entity.garbage;

/**
 * 本机手机SD硬件的文件地址
 */
public class Storage {
    /**
     * 比如（DCIM）
     */
    String name;

    String path;


    boolean isHost;

    public Storage(String name, String path, boolean isHost) {
        this.name = name;
        this.path = path;
        this.isHost = isHost;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isHost() {
        return isHost;
    }

    @Override
    public String toString() {
        // The text is labelled ScanPath, not Storage.
        return "ScanPath{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", isHost=" + isHost +
                '}';
    }
}
