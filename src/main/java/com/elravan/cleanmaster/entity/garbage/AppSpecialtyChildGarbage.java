/*
 * Holds the files of one sub-category of an app scan, together with its parent category name.
 * Counts and sizes are summed from the file list, and the total size is cached in total.
 * setCleanable pushes the flag down to every file. clean removes and deletes each cleanable file,
 * reports one step per file to the listener and adds the removed bytes to AccumulateMgrs.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.drawable.Drawable;

import com.elravan.cleanmaster.app.AccumulateMgrs;
import com.elravan.cleanmaster.entity.filewalk.IFile;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 应用分类扫描子垃圾
 */
public class AppSpecialtyChildGarbage extends AppGarbage<List<IFile>, Drawable> {
    /**
     * Cache for getSize; zero means not yet computed, so an empty list or one of all zero-length
     * files is re-summed on each call.
     */
    long total = 0;
    String category;

    public AppSpecialtyChildGarbage(List<IFile> files0) {
        super(files0);
    }

    //文件总数
    @Override
    public int getGarbageNumber() {
        return getData().size();
    }

    //父分类名称
    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    //文件总大小
    @Override
    public long getSize() {
        if (total != 0) return total;
        total = 0;
        for (int i = 0; i < getData().size(); i++) {
            total += getData().get(i).length();
        }
        return total;
    }

    public int getCleanableNumber() {
        int result = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCleanable()) {
                result++;
            }
        }
        return result;
    }

    public long getCleanableSize() {
        long result = 0;
        for (int i = 0; i < getData().size(); i++) {
            IFile item = getData().get(i);
            if (item.isCleanable()) {
                result += item.length();
            }
        }
        return result;
    }

    @Override
    public void setCleanable(boolean cleanable) {
        // Sets the group flag first, then copies it to every file, so getCleanableNumber
        // afterwards equals either the list size or zero.
        super.setCleanable(cleanable);
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCleanable(cleanable);
        }
    }

    //删除子分类下的垃圾文件
    @Override
    public void clean() {
        //初始化控制对象
        Queue<IFile> items = new LinkedList<IFile>();
        //项目中的文件加入 ->子分类 files
        items.addAll(getData());

        long quantity = 0;
        //批量遍历删除文件
        while (!items.isEmpty()) {
            // Polling from a separate copy lets cleanable items be removed from getData() during
            // the loop without disturbing the iteration.
            IFile item = items.poll();
            // Non-cleanable files stay in the list, so getGarbageNumber afterwards counts only
            // what was left.
            if (item.isCleanable()) {
                getData().remove(item);//从列表中移除
                item.clean();

                //删除的文件总大小
                if (total != 0) total -= item.length();
                // Example: two cleanable files of 300 and 200 bytes give quantity 500, which is
                // passed once to AccumulateMgrs after the loop, while the listener receives two
                // steps of 1.
                quantity += item.length();

                if (getListener() != null) {
                    getListener().onCleanCountProgress(1);
                }
            }
        }
        //累计已清理的垃圾大小
        AccumulateMgrs.get().accumulateGarbageInfo(quantity);
    }

    @Override
    public GarbageType getType() {
        return null;
    }

}
