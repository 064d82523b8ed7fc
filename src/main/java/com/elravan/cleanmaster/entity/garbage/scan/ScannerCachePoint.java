package com.elravan.cleanmaster.entity.garbage.scan;

/**
 * One app data folder queued for the Android R cache scan: the package, its folder, and the
 * storage volume and root the folder lies on.
 */
public class ScannerCachePoint {
    String pkg;
    String path;
    String volume;
    String root;

    public ScannerCachePoint(String pkg, String path, String volume, String root) {
        this.pkg = pkg;
        this.path = path;
        this.volume = volume;
        this.root = root;
    }

    public String getPkg() {
        return pkg;
    }

    public String getPath() {
        return path;
    }
}
