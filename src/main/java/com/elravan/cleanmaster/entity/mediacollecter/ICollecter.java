/*
 * Contract for a category collecter: filter decides whether an item belongs, and the other methods
 * store, count, total and clean the accepted items.
 */
package com.elravan.cleanmaster.entity.mediacollecter;

import java.util.List;

public interface ICollecter<D> {
    FileType getFileType();

    long getLength();
    void addData(D data);
    void setDatas(List<D> datas);
    List<D> getDatas();

    int getNumbers();

    boolean filter(D data);

    void clean();

}
