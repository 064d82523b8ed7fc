/*
 * Supplies the callback and category storage for sift functions, so subclasses only need to write
 * run.
 */
package com.elravan.cleanmaster.entity.filewalk;

public abstract class TreeSiftFunction<D extends IFile> implements ITreeSiftFunction<D> {

    /**
     * Package-private, so classes in this package can read it directly. It stays null after the
     * no-argument constructor until setCallback is called.
     */
    FileTreeCallback callback;
    String siftCategory;
    public TreeSiftFunction() {
    }

    public TreeSiftFunction(FileTreeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setCallback(FileTreeCallback callback){
        this.callback = callback;
    }

    @Override
    public FileTreeCallback getCallback() {
        return callback;
    }

    @Override
    public void setSiftCategory(String methodCategory){
        this.siftCategory = methodCategory;
    }

    @Override
    public String getSiftCategory() {
        return siftCategory;
    }
}
