/*
 * Maps each sort mode to an ISort implementation class and an index, and creates a new sorter
 * instance on request.
 */
package com.elravan.cleanmaster.entity.mediacollecter.sort;

import com.z048.common.utils.Logger;

//排序方式
public enum ESort {

    NAME(0, FileNameSort.class), SIZE(1, FileSizeSort.class), DATE(2, FileDateSort.class);

    int index;
    Class sorterClass;

    ESort(int index, Class sorterClass) {
        this.sorterClass = sorterClass;
        this.index = index;
    }


    /**
     * Instantiates the class reflectively through its no-arg constructor; any failure is logged
     * and null is returned.
     */
    ISort getSorter() {
        try {
            return (ISort) sorterClass.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("e >" + e.getMessage());
        }
        return null;
    }
}
