/*
 * Parent item over a list of AppSpecialtyChildGarbage groups: its count, size, cleanable size and
 * cleanable count are each the sum over its children. clean hands its own listener to each child,
 * lets the child clean, then drops any child whose file list has become empty.
 */
package com.elravan.cleanmaster.entity.garbage;

import android.graphics.drawable.Drawable;

import java.util.Iterator;
import java.util.List;

/**
 * 父级目录
 */
public class AppSpecialtyGarbage extends AppGarbage<List<AppSpecialtyChildGarbage>, Drawable> {

    public AppSpecialtyGarbage(List<AppSpecialtyChildGarbage> clearGroups0) {
        super(clearGroups0);
    }

    @Override
    public int getGarbageNumber() {
        int result = 0;
        for (AppSpecialtyChildGarbage clearInfoGroup : getData()) {
            result += clearInfoGroup.getGarbageNumber();
        }
        return result;
    }

    @Override
    public long getSize() {
        long result = 0;
        // Uses each child's getSize, which returns the child's cached total when it is non-zero
        // instead of summing again.
        for (AppSpecialtyChildGarbage clearInfoGroup : getData()) {
            result += clearInfoGroup.getSize();
        }
        return result;
    }

    public long getCleanableSize() {
        long result = 0;
        for (AppSpecialtyChildGarbage clearInfoGroup : getData()) {
            result += clearInfoGroup.getCleanableSize();
        }
        return result;
    }

    public int getCleanableNumber() {
        int result = 0;
        for (AppSpecialtyChildGarbage clearInfoGroup : getData()) {
            result += clearInfoGroup.getCleanableNumber();
        }
        return result;
    }

    //清理垃圾文件，子分类目录移除
    @Override
    public void clean() {
        for (Iterator<AppSpecialtyChildGarbage> iterator = getData().iterator(); iterator.hasNext(); ) {
            AppSpecialtyChildGarbage item = iterator.next();
            // Set before each child's clean so the child's per-file progress goes to this item's
            // listener; a null listener is passed on as is.
            item.setProgressListener(getListener());
            //子分类删除垃圾文件
            item.clean();
            //子分类下删除完成即将子分类移除；
            if (item.getGarbageNumber() == 0) {
                // Removed through the iterator so the list can shrink during the loop; a child
                // still holding non-cleanable files keeps its place.
                iterator.remove();
            }
        }
    }

    @Override
    public GarbageType getType() {
        return GarbageType.AppSpecial;
    }

}
