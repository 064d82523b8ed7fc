/*
 * Builds the list of storage volumes and picks out the host (primary external storage) entry.
 * getMounts rebuilds the list from the SD paths that exist on disk and falls back to a single host
 * entry named "0". getDefault and getInstance only append a host entry. getHostStorage calls
 * getDefault lazily when no host has been set.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.content.Context;

import com.z048.common.utils.DirectoryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StrorageMgr {

    Storage hostStorage; /* 主机的存储器 */
    List<Storage> storageList = new ArrayList<>();/* 所有存储器 */

    public void getMounts(Context context){
        String hostPath = DirectoryUtils.getExternalStorageDirectory();
        // Clearing first lets getMounts be called repeatedly without piling up entries, including
        // the one added by getDefault.
        storageList.clear();
        List<String> sdPaths = DirectoryUtils.getAllSdPaths(context);
        if(sdPaths != null && !sdPaths.isEmpty()){
            for (int i = 0; i < sdPaths.size(); i++) {
                String dir = sdPaths.get(i);
                File file = new File(dir);
                if(file.exists()){
                    // The display name is the last path segment, e.g. "/storage/emulated/0" gives
                    // "0"; a path ending in "/" gives an empty name.
                    int pos = dir.lastIndexOf("/");
                    String name = dir.substring(pos + 1);
                    // Exact string match, so the same folder written with a trailing slash is not
                    // treated as the host.
                    boolean isHost = hostPath.equals(dir);
                    Storage storage = new Storage(name, dir,isHost);
                    storageList.add(storage);
                }
            }
            boolean find = false;
            // There is no break, so if several entries match, the last one wins.
            for(Storage storage : storageList) {
                if (storage.isHost()) {
                    this.hostStorage = storage;
                    find = true;
                }
            }
            // In this branch and the else branch, hostStorage is not assigned and keeps any value
            // set earlier.
            if(!find){
                Storage storage = new Storage("0", hostPath, true);
                storageList.add(0,storage);
            }
        }else{
            Storage storage = new Storage("0",hostPath,true);
            storageList.add(storage);
        }
    }

    public Storage getHostStorage() {
        if (hostStorage == null) {
            getDefault();
        }
        return hostStorage;
    }

    public List<Storage> getStorageList() {
        return storageList;
    }

    /**
     * The default host entry is already in the list; a later getMounts rebuilds the list.
     */
    public static StrorageMgr getInstance(){
        StrorageMgr mgr = new StrorageMgr();
        mgr.getDefault();
        return mgr;
    }

    /**
     * Appends without clearing, so each call adds another host entry to storageList.
     */
    public void getDefault(){
        hostStorage = new Storage("0", DirectoryUtils.getExternalStorageDirectory(), true);
        storageList.add(hostStorage);
    }
}
