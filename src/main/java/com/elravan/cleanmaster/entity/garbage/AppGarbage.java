/*
 * Abstract base for app-category garbage that adds nothing to Garbage beyond passing the data on.
 */
package com.elravan.cleanmaster.entity.garbage;

/**
 * 应用分类扫描垃圾
 */
public abstract class AppGarbage<T, I> extends Garbage<T, I> {

    public AppGarbage(T t) {
        super(t);
    }
}
