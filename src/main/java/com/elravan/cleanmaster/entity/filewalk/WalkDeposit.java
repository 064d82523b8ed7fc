/*
 * Collects walk results in insertion order and carries a single parent flag.
 */
package com.elravan.cleanmaster.entity.filewalk;

import java.util.ArrayList;
import java.util.List;

public class WalkDeposit<D extends IFile> {

    List<D> targetList = new ArrayList<>();
    boolean parentTag;

    public WalkDeposit() {
    }

    public void addTarget(D walkFile){
        targetList.add(walkFile);
    }

    public boolean getParentTag(){
        return parentTag;
    }

    /**
     * Despite its name, this clones nothing. It overwrites parentTag on this same instance and
     * returns it, so every holder of the object sees the new flag.
     */
    public WalkDeposit copy(boolean b) {
        this.parentTag = b;
        return this;
    }

    public List<D> getTargetList() {
        return targetList;
    }
}
