package com.elravan.cleanmaster.entity.filewalk;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of files, one section of the app-specialty detail list.
 */
public class WalkCarrier {
    String title;
    List<IFile> children = new ArrayList<>();

    public WalkCarrier(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void add(IFile file) {
        children.add(file);
    }

    public List<IFile> getChildren() {
        return children;
    }
}
